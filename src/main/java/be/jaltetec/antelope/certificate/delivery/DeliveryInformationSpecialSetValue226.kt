/*
 * Puts a realm object, unwrapped from a RealmAny, into the keyed property of a managed
 * DeliveryInformation. invoke checks that the target is valid. It lets through an object already
 * managed by the same realm version, rejects one managed by another version, and copies an
 * unmanaged one into the realm first. The final reference goes to the native setter inside an
 * allocator-backed transport.
 */
package be.jaltetec.antelope.certificate.delivery

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class DeliveryInformationSpecialSetValue226(
    private val obj: RealmObjectReference<DeliveryInformation>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : Function1<RealmAny, Unit> {
    override fun invoke(realmValue: RealmAny) {
        // When this yields null, no check or copy runs, and the property is later written as a
        // null object link.
        var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // Checking the target before anything else means an invalid target throws before
        // copyToRealm can add objects to the realm.
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        // Managed objects must belong to this realm version; unmanaged ones are copied in first.
        if (value != null) {
            val realmObjectReference = value.realmObjectReference
            if (realmObjectReference != null) {
                // Only the same owner is accepted, so an object from a different realm version
                // must be re-fetched in this context before it can be stored.
                if (realmObjectReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // The update policy decides how clashes with existing objects are handled, and the
                // cache records objects that have already been copied.
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        val objectReference = value?.realmObjectReference
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(
                obj,
                PropertyKey(key),
                allocator.realmObjectTransport(objectReference),
            )
        } finally {
            // Freed only once the set call has consumed the transport or thrown.
            allocator.free()
        }
    }
}
