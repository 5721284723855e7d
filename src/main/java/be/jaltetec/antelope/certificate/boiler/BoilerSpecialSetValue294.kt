/*
 * Points an object-link property at the realm object held in a RealmAny. A managed object must
 * share the target's owner, and an unmanaged one is first copied into the live realm with the
 * stored policy and cache. The managed reference is then written as an object transport built by a
 * per-call allocator, which is freed afterwards.
 */
package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class BoilerSpecialSetValue294(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        val helper = RealmObjectHelper
        val reference = obj
        val keyValue = key
        // When this yields null, value stays null and a null transport is written, which clears
        // the link.
        val realmObject = realmValue.asRealmObject(BaseRealmObject::class)
        // Validity is checked first, so an invalid target fails before any owner check or copy.
        reference.checkValid()
        val mediator = reference.mediator
        val owner = reference.owner
        // Managed objects must belong to the same realm version; unmanaged ones are copied in first
        val value = realmObject?.let {
            val objectReference = it.realmObjectReference
            if (objectReference != null) {
                // A managed object from another owner throws IllegalArgumentException here, before
                // anything is written.
                require(objectReference.owner == owner) {
                    "Cannot import an outdated object. Use findLatest(object) to find an\n" +
                    "up-to-date version of the object in the given context before importing\n" +
                    "it."
                }
                it
            } else {
                // The copy gives a managed object, so value always has a reference to pass as
                // transport.
                copyToRealm(
                    mediator,
                    owner.asValidLiveRealmReference(),
                    it,
                    updatePolicy,
                    cache
                )
            }
        }
        // The transport built from this allocator has to live until setValueTransportByKey
        // returns.
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            helper.setValueTransportByKey(
                reference,
                PropertyKey(keyValue),
                allocator.realmObjectTransport(value?.realmObjectReference),
            )
        } finally {
            // Freeing in finally releases the allocator's memory even when the write throws.
            allocator.free()
        }
    }
}
