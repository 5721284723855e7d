// Realm's internal setter API is only reachable with these suppressions.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/* Replaces the dictionary property with the entries of a dictionary-typed RealmAny. */
final class DeviceSpecialSetValue44(
   private val obj: RealmObjectReference<out BaseRealmObject>,
   private val key: Long,
   private val value: Any?,
   private val updatePolicy: UpdatePolicy,
   private val cache: UnmanagedToManagedObjectCache
) : (RealmAny) -> Unit {

    /**
     * The entries come from the value field, cast to RealmAny, and not from the argument. The
     * field must hold a dictionary-typed RealmAny or asDictionary fails.
     */
    override fun invoke(realmValue: RealmAny) {
        // This gets a native pointer to the dictionary held in the property, and all the following
        // calls work through that pointer.
        val pointer: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(
            obj.objectPointer,
            PropertyKey(key)
        )
        // The dictionary is cleared first, so keys that are missing from the new dictionary do not
        // survive. After putAll it holds exactly the source entries.
        RealmInterop.realm_dictionary_clear(pointer)
        // putAll copies each entry and converts the values with the same update policy and cache
        // as object imports.
        realmAnyMapOperator(
            obj.mediator,
            obj.owner,
            pointer,
            false,
            false
        ).putAll(
            (value as RealmAny).asDictionary(),
            updatePolicy,
            cache
        )
    }
}
