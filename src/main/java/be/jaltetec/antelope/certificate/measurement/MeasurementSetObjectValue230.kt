/*
 * Links an object held in a RealmAny into a property of a managed object. It rejects managed
 * objects from another realm reference and copies unmanaged objects in before linking. The link is
 * then written as a native transport, and the allocator behind it is always freed.
 */
package be.jaltetec.antelope.certificate.measurement

import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.RealmObjectInterop
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class MeasurementSetObjectValue230(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) :
    Function1<RealmAny, Unit> {
    override fun invoke(realmValue: RealmAny) {
        var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // Validity of the target is confirmed before its mediator and owner are used or any copy
        // is made.
        obj.checkValid()
        val objectMediator = obj.mediator
        val objectRealmReference = obj.owner
        if (value != null) {
            val reference = value.realmObjectReference
            if (reference != null) {
                // An object whose owner differs from the target's is refused here rather than
                // linked.
                if (reference.owner != objectRealmReference) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // Unmanaged objects are copied into the realm before being linked
                value = copyToRealm(
                    objectMediator,
                    objectRealmReference.asValidLiveRealmReference(),
                    value,
                    updatePolicy,
                    cache
                )
            }
        }
        // The cast below accepts null, so a null value reaches setValueTransportByKey as a null
        // transport.
        val managedReference = value?.realmObjectReference
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(
                obj,
                PropertyKey(key),
                allocator.realmObjectTransport(managedReference as RealmObjectInterop?),
            )
        } finally {
            // Runs on both success and failure, so the transport memory never outlives this call.
            allocator.free()
        }
    }
}
