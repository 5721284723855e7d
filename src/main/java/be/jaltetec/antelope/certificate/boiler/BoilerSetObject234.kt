/*
 * Sets the link property at key on obj to the object held in a RealmAny. A managed object is
 * linked as it is, but only when its owner equals obj's owner. An unmanaged object is first copied
 * into the live realm using updatePolicy and cache. The link is then written through a transport
 * made by a memory-tracking allocator, which is freed afterwards.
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

public class BoilerSetObject234(
    private val obj: RealmObjectReference<*>,
    private val key: PropertyKey,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Unit> {
    public override operator fun invoke(realmValue: RealmAny) {
        val reference = obj
        var realmObject: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // Validity is checked before mediator and owner are read, so an invalid obj fails before
        // anything is copied into the realm.
        reference.checkValid()
        val mediator: Mediator = reference.mediator
        val owner: RealmReference = reference.owner
        if (realmObject != null) {
            val realmObjectReference = realmObject.realmObjectReference
            if (realmObjectReference != null) {
                // Owners are compared directly, so a managed object whose owner differs from obj's
                // is rejected with this exception rather than linked.
                if (realmObjectReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // Unmanaged objects are copied into the realm before being linked
                realmObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache)
            }
        }
        // When the RealmAny yields no object, objectReference stays null, and that null is what is
        // handed to realmObjectTransport.
        val objectReference = realmObject?.realmObjectReference
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(reference, key, allocator.realmObjectTransport(objectReference))
        } finally {
            // Freeing in finally releases the transport memory even when setValueTransportByKey
            // throws.
            allocator.free()
        }
    }
}
