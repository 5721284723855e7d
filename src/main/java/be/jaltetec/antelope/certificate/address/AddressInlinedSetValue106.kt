/*
 * Sets a key-addressed object property from a RealmAny holding an object. The held object must end
 * up managed by the same owner as the target. Foreign managed objects raise an error, and
 * unmanaged ones go through copyToRealm with the given updatePolicy and cache. Only after that is
 * the reference written.
 */
package be.jaltetec.antelope.certificate.address

import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class AddressInlinedSetValue106 (private val `obj`: RealmObjectReference<*>, private val `key`: Long, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Unit> {
  public override fun invoke(realmValue: RealmAny) {
    var realmObject: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
    `obj`.checkValid()
    val mediator = `obj`.mediator
    val owner = `obj`.owner
    // When an object is held, copyToRealm is given owner.asValidLiveRealmReference() so the copy
    // lands in the target's realm, and the managed result replaces the unmanaged object for the
    // write.
    if (realmObject != null) {
        val objRef = realmObject.realmObjectReference
        if (objRef != null) {
            // Object already managed
            if (objRef.owner != owner) {
                throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
            }
        } else {
            // Unmanaged objects are copied into the realm first
            realmObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache)
        }
    }
    val valueReference = realmObject?.realmObjectReference
    val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
    try {
        // The transport is built from valueReference, which is null if the RealmAny held no
        // object.
        RealmObjectHelper.setValueTransportByKey(`obj`, PropertyKey(`key`), allocator.realmObjectTransport(valueReference))
    } finally {
        allocator.free()
    }
  }
}
