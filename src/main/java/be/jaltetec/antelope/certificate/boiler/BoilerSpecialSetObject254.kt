/*
 * Sets an object link on one property of a managed object from a RealmAny. invoke pulls out the
 * object, checks that the target is still valid, and rejects a managed object whose realm
 * reference differs from the target's. It imports an unmanaged object into the live realm, then
 * writes a link transport at the property key.
 */
package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

internal class BoilerSpecialSetObject254(
    private val obj: RealmObjectReference<out BaseRealmObject>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        var realmObject: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // Fails here, before any copy or write, if the target object has become invalid.
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        if (realmObject != null) {
            val objectReference = realmObject.realmObjectReference
            if (objectReference != null) {
                // Managed objects must belong to the same realm version as the target object
                if (objectReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // Unmanaged objects are imported first
                realmObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache)
            }
        }
        // This is null when asRealmObject gave null, so the transport is made from a null
        // reference.
        val targetReference = realmObject?.realmObjectReference
        // Native memory for the transport comes from this allocator; the finally block frees it
        // whether or not setValueTransportByKey throws.
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(
                obj,
                PropertyKey(key),
                allocator.realmObjectTransport(targetReference)
            )
        } finally {
            allocator.free()
        }
    }
}
