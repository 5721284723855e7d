/*
 * Replaces a dictionary property with the dictionary carried in the constructor's value. It gets a
 * native handle to the property's map, empties it, and then puts every entry of value through a
 * RealmAny map operator built from obj's mediator and owner. The realmValue argument is not read.
 * Instead, value must be a non-null RealmAny holding a dictionary, or the cast throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.address

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.RealmAny

/**
 * Replaces the dictionary in the property [key] of [obj] with the dictionary held by [value].
 */
class AddressSetValue64(
    val obj: RealmObjectReference<*>,
    val key: PropertyKey,
    val value: Any?,
    val updatePolicy: UpdatePolicy,
    val cache: UnmanagedToManagedObjectCache
) : Function1<RealmAny, Unit> {
    override fun invoke(realmValue: RealmAny): Unit {
        val nativePointer: NativePointer<RealmMapT> =
                RealmInterop.realm_set_dictionary(obj.objectPointer, key)
        // Without this clear, keys missing from the new dictionary would survive, because putAll
        // only adds or overwrites entries.
        RealmInterop.realm_dictionary_clear(nativePointer)
        return realmAnyMapOperator(obj.mediator, obj.owner, nativePointer, false, false)
                .putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
