// Realm internals are called directly, as the generated accessors do
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.ext.asRealmObject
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

/**
 * Sets an object-link property, addressed by column key, on a managed object from a RealmAny
 * holding an object or null. invoke unwraps the object and runs checkValid on the target. It then
 * turns the object into one managed by the target's owner: a managed object from another owner
 * throws, and an unmanaged one is copied in with updatePolicy and cache. The resulting reference
 * is then written as a native transport through setValueTransportByKey, inside a short-lived
 * allocator.
 */
class ControlInformationSpecialSetValue166(
    private val obj: RealmObjectReference<BaseRealmObject>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) :
    (RealmAny) -> Unit {
    /**
     * Only the argument is read, not a captured value. A null object inside it results in a null
     * link being written.
     */
    override fun invoke(realmValue: RealmAny) {
        val value: BaseRealmObject? = realmValue.asRealmObject<BaseRealmObject>()
        // Because this check comes before copyToRealm, a target that fails it causes no object to
        // be copied into the realm.
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        // Managed objects must belong to the same realm; unmanaged ones are copied in first
        val managedObject = value?.let { realmObject ->
            realmObject.realmObjectReference?.let {
                // Managed objects pass only when their owner equals the target's owner. When they
                // do not, the call throws before any write.
                if (it.owner != owner) {
                    throw IllegalArgumentException(
                        "Cannot import an outdated object. Use findLatest(object) to find an\n" +
                            "up-to-date version of the object in the given context before importing\n" +
                            "it."
                    )
                }
                // A managed object is returned unchanged. The copyToRealm branch runs only when
                // realmObjectReference is null, which marks the object as unmanaged, and copies it
                // into the live realm with the shared cache.
                realmObject
            } ?: copyToRealm(
                mediator,
                owner.asValidLiveRealmReference(),
                realmObject,
                updatePolicy,
                cache
            )
        }
        // Each call gets its own allocator to hold the native memory of the transport built below.
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            // managedObject?.let yields the managed reference or null, so the transport links to
            // the same-owner or copied object, or carries no link.
            RealmObjectHelper.setValueTransportByKey(
                obj,
                PropertyKey(key),
                allocator.realmObjectTransport(managedObject?.let { it.realmObjectReference })
            )
        } finally {
            // Released only after the set call has returned or thrown, because the transport
            // points into this memory.
            allocator.free()
        }
    }
}
