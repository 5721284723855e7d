/*
 * Sets one object-link property of a managed Realm object from the object carried by a RealmAny
 * argument. A managed object is used as is when it shares the target's realm reference and is
 * rejected otherwise. An unmanaged object is first copied into the live realm. The resulting
 * reference is then packed into a native transport and written by property key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

public class DeviceRealmObjectSetter26(
    `$self`: RealmObjectReference<*>,
    propertyKey: Long,
    updatePolicy: UpdatePolicy,
    cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    private val `$self`: RealmObjectReference<*>

    private val propertyKey: Long

    private val updatePolicy: UpdatePolicy

    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>

    init {
        this.`$self` = `$self`
        this.propertyKey = propertyKey
        this.updatePolicy = updatePolicy
        this.cache = cache
    }

    override fun invoke(realmValue: RealmAny) {
        val reference = `$self`
        val key = propertyKey
        var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // This check runs before the owner is read and before anything is copied.
        reference.checkValid()
        val mediator: Mediator = reference.mediator
        val owner: RealmReference = reference.owner
        // Managed objects must belong to this realm version; unmanaged ones are copied in first.
        if (value != null) {
            val objectReference = value.realmObjectReference
            if (objectReference != null) {
                if (objectReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // The copy is made with the stored update policy and the caller's cache, and it
                // replaces value, so its new managed reference is what gets written.
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        // This is null when the argument held no object; in that case a null object transport is
        // written to the property.
        val managedReference = value?.realmObjectReference
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(
                reference,
                PropertyKey(key),
                allocator.realmObjectTransport(managedReference)
            )
        } finally {
            // This runs even when the write throws, releasing the memory behind the transport, so
            // the transport must not be used after this point.
            allocator.free()
        }
    }
}
