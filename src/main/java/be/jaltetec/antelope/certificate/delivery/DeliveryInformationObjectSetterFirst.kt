/*
 * Links an object-reference property of a DeliveryInformation to the object carried in a RealmAny.
 * invoke extracts that object, confirms the target is still valid, rejects managed objects owned
 * by a different realm reference, and copies unmanaged ones into the realm. It then writes the
 * link through a native transport whose memory is freed when the call ends.
 */
package be.jaltetec.antelope.certificate.delivery

import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.RealmObjectInterop
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class DeliveryInformationObjectSetterFirst(private val obj: RealmObjectReference<DeliveryInformation>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) :
    Function1<RealmAny, Unit> {
    override fun invoke(realmValue: RealmAny) {
        val helper = RealmObjectHelper
        val obj = obj
        val key = key
        // A null object skips the import checks below and ends up written as a null link.
        var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        val updatePolicy = updatePolicy
        val cache = cache
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        if (value != null) {
            val objectReference = value.realmObjectReference
            if (objectReference != null) {
                // Linking needs both objects under the same owner, so a managed object from
                // another realm reference is refused rather than copied.
                if (objectReference.owner != owner) {
                    throw IllegalArgumentException(
                        """Cannot import an outdated object. Use findLatest(object) to find an
up-to-date version of the object in the given context before importing
it."""
                    )
                }
            }
            else {
                // Unmanaged objects are copied into the realm before being linked
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        val value1 = value?.realmObjectReference
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            helper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(value1 as RealmObjectInterop?))
        } finally {
            // Freeing in finally releases the transport memory whether or not the write throws.
            allocator.free()
        }
    }

}
