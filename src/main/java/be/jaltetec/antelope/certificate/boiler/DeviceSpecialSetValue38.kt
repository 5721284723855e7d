/*
 * Stores an object link from a RealmAny into a property of a managed Device. The linked object is
 * taken out of the RealmAny. An unmanaged one is imported with copyToRealm, and a managed one from
 * another realm reference is rejected. The result is written as an object transport whose native
 * memory is freed once the write ends.
 */
package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmReference
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class DeviceSpecialSetValue38(
    private val obj: RealmObjectReference<Device>,
    private val key: PropertyKey,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {

    override fun invoke(realmValue: RealmAny) {
        val linkedResolvedObject: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // Fails on an invalid Device before mediator and owner are read or anything is imported.
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        // Unmanaged objects are copied into the realm; managed ones must belong to the same realm version
        val resolvedObject = linkedResolvedObject?.let {
            val realmReference = it.realmObjectReference
            // No realmObjectReference means the object is unmanaged, so it is copied into the live
            // realm with the shared cache.
            if (realmReference == null) {
                copyToRealm(
                    mediator,
                    owner.asValidLiveRealmReference(),
                    it,
                    updatePolicy,
                    cache
                )
            } else if (realmReference.owner != owner) {
                // A managed object whose owner differs from the Device's owner, such as one from
                // an older version, cannot be linked and is refused.
                throw IllegalArgumentException(
                    "Cannot import an outdated object. Use findLatest(object) to find an\n" +
                            "up-to-date version of the object in the given context before importing\n" +
                            "it."
                )
            } else {
                it
            }
        }
        // The finally block frees the allocator even when the write throws.
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(
                obj,
                key,
                allocator.realmObjectTransport(resolvedObject?.realmObjectReference)
            )
        } finally {
            allocator.free()
        }
    }
}
