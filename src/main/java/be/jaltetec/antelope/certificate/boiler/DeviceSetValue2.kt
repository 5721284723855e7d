// Reaches into Realm's internal API, the way Realm's generated accessors do.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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

/**
 * Writes a link from one Device property to the object held by a RealmAny, making sure that the
 * object is managed by the Device's own realm version.
 */
@PublishedApi
internal class DeviceSetValue2 : Function1<RealmAny, Unit> {
    private val obj: RealmObjectReference<Device>
    private val cache: UnmanagedToManagedObjectCache
    private val key: Long
    private val updatePolicy: UpdatePolicy
    public override fun invoke(realmValue: RealmAny) {
        var realmObject: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // Rejects a Device object that is no longer valid before anything is copied.
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        if (realmObject != null) {
            val objectReference = realmObject.realmObjectReference
            // With a reference the object is already managed; without one it is unmanaged and is
            // copied below.
            if (objectReference != null) {
                // Managed objects must belong to the same realm version as the owner
                if (objectReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // The copy requires the owner as a valid live realm reference and replaces
                // realmObject, so its managed reference gets linked.
                realmObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache)
            }
        }
        // Null when there is no object, so an empty link is written.
        val reference = realmObject?.realmObjectReference
        // Tracks the native memory used to build the transport.
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(
                obj,
                PropertyKey(key),
                allocator.realmObjectTransport(reference)
            )
        } finally {
            // Placed in finally so that the tracked memory is freed even when the write throws.
            allocator.free()
        }
    }

    public constructor(
        obj: RealmObjectReference<Device>, key: Long, updatePolicy: UpdatePolicy,
        cache: UnmanagedToManagedObjectCache
    ) {
        this.obj = obj
        this.key = key
        this.updatePolicy = updatePolicy
        this.cache = cache
    }
}
