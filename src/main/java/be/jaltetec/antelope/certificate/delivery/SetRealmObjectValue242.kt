/*
 * Writes a realm object carried in a RealmAny into one property of a managed object. Invoking it
 * validates the target, then checks that an already managed object shares the target's owner, or
 * copies an unmanaged object into the realm. It finally writes the resulting reference as a
 * transport built with a temporary allocator.
 */
package be.jaltetec.antelope.certificate.delivery

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Setter for a realm object held in a RealmAny; unmanaged objects are copied into the realm first.
 */
public class SetRealmObjectValue242(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        var realmObject: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        if (realmObject != null) {
            val realmObjectReference = realmObject.realmObjectReference
            // A non-null reference marks the object as managed; one whose owner differs from the
            // target's owner is rejected rather than copied.
            if (realmObjectReference != null) {
                // Managed objects must belong to the same realm version as the target
                if (realmObjectReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // The unmanaged object is copied through the live reference with the given policy
                // and cache, and the managed copy is what gets written.
                realmObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache)
            }
        }
        // A RealmAny holding no object leaves this null, so the transport is built from a null
        // reference.
        val objectReference = realmObject?.realmObjectReference
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(objectReference))
        } finally {
            // Freeing in finally releases the allocator even when the write throws.
            allocator.free()
        }
    }
}
