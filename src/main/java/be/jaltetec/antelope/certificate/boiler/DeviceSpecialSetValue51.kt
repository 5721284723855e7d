// Realm's internal setter API is only reachable with these suppressions.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/* Replaces the list property with the elements of a list-typed RealmAny. */
final class DeviceSpecialSetValue51(
   private val obj: RealmObjectReference<out BaseRealmObject>,
   private val key: Long,
   private val value: Any?,
   private val updatePolicy: UpdatePolicy,
   private val cache: UnmanagedToManagedObjectCache

) : (RealmAny) -> Any {

    /**
     * The elements come from the value field, cast to RealmAny, and not from the argument. The
     * field must hold a list-typed RealmAny or asList fails.
     */
    override fun invoke(realmValue: RealmAny): Any {
        // This gets a native pointer to the list held in the property, and the clear and the
        // insert below use it.
        val pointer: NativePointer<RealmListT> = RealmInterop.realm_set_list(
            obj.objectPointer,
            PropertyKey(key)
        )
        // Clearing first leaves only the newly inserted elements in the list.
        RealmInterop.realm_list_clear(pointer)
        // Inserting at index 0 into the now-empty list keeps the source order, so [p, q, r] is
        // stored at indexes 0, 1 and 2. The result of insertAll is returned.
        return realmAnyListOperator(
            obj.mediator,
            obj.owner,
            pointer,
            false,
            false
        ).insertAll(
            0,
            (value as RealmAny).asList(),
            updatePolicy,
            cache
        )
    }
}
