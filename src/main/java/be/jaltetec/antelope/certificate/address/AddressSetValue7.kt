/*
 * Replaces a list property with the list carried in the constructor's value. It gets a native
 * handle to the property's list, empties it, and then inserts every element of value through a
 * RealmAny list operator built from obj's mediator and owner. The realmValue argument is not read.
 * Instead, value must be a non-null RealmAny holding a list, or the cast throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.address

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.RealmAny

/**
 * Replaces the list in the property [key] of [obj] with the list held by [value].
 */
class AddressSetValue7(
    val obj: RealmObjectReference<*>,
    val key: PropertyKey,
    val value: Any?,
    val updatePolicy: UpdatePolicy,
    val cache: UnmanagedToManagedObjectCache
) : Function1<RealmAny, Any> {
    override fun invoke(realmValue: RealmAny): Any {
        val nativePointer: NativePointer<RealmListT> =
                RealmInterop.realm_set_list(obj.objectPointer, key)
        // Clearing first makes the later insertAll at index 0 leave only the new elements rather
        // than prepending them to old ones.
        RealmInterop.realm_list_clear(nativePointer)
        return realmAnyListOperator(obj.mediator, obj.owner, nativePointer, false, false)
                .insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
