// Realm's internal API is used the same way the library's inlined setter does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.delivery

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmObjectInterop
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Writes the object held in a RealmAny into an object-link property of obj, copying it into obj's
 * realm first if it is unmanaged.
 */
class DeliveryInformationSpecialSetValue266(
    val obj: RealmObjectReference<*>,
    val key: Long,
    val updatePolicy: UpdatePolicy,
    val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        // If this is null, objRef below is null and a null object transport is written for the
        // property.
        var newValue: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // Checking obj first means an invalid target throws before anything is copied into the
        // realm.
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        if (newValue != null) {
            val objRef = newValue.realmObjectReference
            if (objRef != null) {
                // A managed object from another owner fails require with IllegalArgumentException,
                // so no link is written.
                require(objRef.owner == owner) { "Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit." }
            } else {
                // The unmanaged object is imported with updatePolicy and the caller's cache;
                // newValue then points at the managed copy, whose reference is read next.
                newValue = copyToRealm(
                    mediator,
                    owner.asValidLiveRealmReference(),
                    newValue,
                    updatePolicy,
                    cache
                )
            }
        }
        val objRef = newValue?.realmObjectReference
        // This allocator backs the native transport value and must be freed after the set call.
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(
                obj,
                PropertyKey(key),
                allocator.realmObjectTransport(objRef as RealmObjectInterop?)
            )
        } finally {
            // Placed in finally so the allocation is released on both normal return and exception.
            allocator.free()
        }
    }
}
