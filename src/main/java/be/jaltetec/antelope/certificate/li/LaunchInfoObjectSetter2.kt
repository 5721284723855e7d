/*
 * Stores the object held in a RealmAny as a link in a property of a managed object, found by its
 * key. Invoke first resolves that object to a managed reference, either checking that it shares
 * the target's owner or copying it in with the captured update policy and cache. It then writes
 * the reference through a native transport whose memory is released afterwards. The suppression
 * gives access to Realm's internal API.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.li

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

class LaunchInfoObjectSetter2(private val obj: RealmObjectReference<*>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: UnmanagedToManagedObjectCache) : Function1<RealmAny, Unit> {
    override fun invoke(realmValue: RealmAny) {
        // A null result means the property is written with a null reference and no copy is made.
        var realmObject = realmValue.asRealmObject(
            BaseRealmObject::class
        )
        // The target is checked before any copy, so an invalid target throws before anything is
        // added to the realm.
        obj.checkValid()
        // Unmanaged objects are copied into the realm first; managed ones must belong to the same version.
        val objectReference = if (realmObject != null) {
            val realmObjectReference = realmObject.realmObjectReference
            if (realmObjectReference != null) {
                // A managed object from a different owner, for example an older frozen version, is
                // rejected instead of being linked across versions.
                if (realmObjectReference.owner != obj.owner) {
                    throw IllegalArgumentException(
                        "Cannot import an outdated object. Use findLatest(object) to find an\n" +
                            "up-to-date version of the object in the given context before importing\n" +
                            "it."
                    )
                }
            } else {
                // An unmanaged object has no reference yet, so it is inserted through the target's
                // live realm with the same update policy and cache.
                realmObject = copyToRealm(obj.mediator, obj.owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache)
            }
            realmObject.realmObjectReference
        } else {
            null
        }
        // The transport is built in native memory from this allocator, and the finally block frees
        // it even when the setter throws.
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(objectReference))
        } finally {
            allocator.free()
        }
    }
}
