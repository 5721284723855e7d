/*
 * Sets a link property of a managed Address from a RealmAny that carries an object. invoke checks
 * that the owning reference is still valid. It rejects a managed target from a different realm
 * reference and copies an unmanaged target into the realm. Then it writes the target's reference
 * through the native setter, using a temporary allocator to build the transport value.
 */
package be.jaltetec.antelope.certificate.address

import io.realm.kotlin.ext.asRealmObject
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
import io.realm.kotlin.internal.interop.RealmObjectInterop
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class AddressRealmObjectSetterCopy(val obj: RealmObjectReference<be.jaltetec.antelope.certificate.address.Address>, val key: Long, val updatePolicy: UpdatePolicy, val cache: UnmanagedToManagedObjectCache) : Function1<RealmAny, Unit> {
    override fun invoke(realmValue: RealmAny) {
        val reference = obj
        val propertyKey = key
        var value: BaseRealmObject? = realmValue.asRealmObject<BaseRealmObject>()
        // The check runs before mediator and owner are used, since the owner comparison and
        // copyToRealm both need them.
        reference.checkValid()
        val mediator: Mediator = reference.mediator
        val owner: RealmReference = reference.owner
        if (value != null) {
            val valueReference = value.realmObjectReference
            if (valueReference != null) {
                // Owners are compared for inequality, so an object managed by another realm
                // reference, for example an outdated one, throws instead of being linked.
                if (valueReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // Unmanaged objects are copied into the realm before being linked
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        // When the value is null, this stays null and reaches the setter as a null object
        // transport.
        val targetReference = value?.realmObjectReference
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(reference, PropertyKey(propertyKey), allocator.realmObjectTransport(targetReference as RealmObjectInterop?))
        } finally {
            // Releasing in finally frees the allocator's memory whether or not
            // setValueTransportByKey throws.
            allocator.free()
        }
    }
}
