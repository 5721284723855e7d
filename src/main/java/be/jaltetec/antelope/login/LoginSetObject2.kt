/*
 * Assigns a realm object read from a RealmAny to an object property of a managed object. The
 * owning object is checked first. A managed value must come from the same realm reference as the
 * owner, while an unmanaged value is copied in using updatePolicy and cache. The final reference
 * is written by key through a native transport released afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.login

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

internal class LoginSetObject2(private val obj: RealmObjectReference<*>, private val key: Long, private val updatePolicy: io.realm.kotlin.UpdatePolicy, private val cache: kotlin.collections.MutableMap<io.realm.kotlin.types.BaseRealmObject, io.realm.kotlin.types.BaseRealmObject>): Function1<RealmAny, Unit> {
    override fun invoke(realmValue: io.realm.kotlin.types.RealmAny): Unit {
        var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // Checking the owner before any copy means an invalid object fails without adding anything
        // to the realm.
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        // Managed objects must belong to the same realm version; unmanaged ones are copied in first
        if (value != null) {
            val valueReference = value.realmObjectReference
            if (valueReference != null) {
                if (valueReference.owner != owner) {
                    // Thrown before any copy or write, so the realm has no partial changes.
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // Reassigning value makes the written reference point at the managed copy; cache
                // is handed to copyToRealm.
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        // The allocator owns the native memory of the transport built below and has to stay alive
        // through the set call.
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(value?.realmObjectReference))
        } finally {
            // The finally block frees that memory whether or not the set succeeds.
            allocator.free()
        }
    }
}
