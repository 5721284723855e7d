/*
 * Sets an object-link field of an Address from a RealmAny. The wrapped object is checked against
 * the Address's realm reference: a managed object must share that owner, and an unmanaged one is
 * copied in first under updatePolicy with the shared cache. The resulting reference then goes to
 * the field through a native transport value that is released afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.address

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

// Stores the object held by the RealmAny value in the field, importing unmanaged objects first.
class AddressSpecialSetValue6(val `obj`:RealmObjectReference<Address>, val key: Long, val updatePolicy: UpdatePolicy, val cache: MutableMap<BaseRealmObject, BaseRealmObject>): (RealmAny) -> Unit {
    override operator fun invoke(realmValue: RealmAny) {
        var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // Stops early if the Address itself is no longer valid, before any object gets copied into
        // the realm.
        `obj`.checkValid()
        val mediator: Mediator = `obj`.mediator
        val owner: RealmReference = `obj`.owner
        if (value != null) {
            val valueReference = value.realmObjectReference
            if (valueReference != null) {
                // A managed object tied to a different realm reference, such as an older version,
                // cannot be linked, so the call throws.
                if (valueReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // The managed copy replaces value, so the link points at the stored object rather
                // than the unmanaged instance.
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        // A null value gives a null reference, so the field is written as an empty link.
        val objectReference = value?.realmObjectReference
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(`obj`, PropertyKey(key), allocator.realmObjectTransport(objectReference))
        } finally {
            // Freeing in finally releases the native memory even when the write throws.
            allocator.free()
        }
    }
}
