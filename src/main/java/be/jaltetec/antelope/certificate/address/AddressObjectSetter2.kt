/*
 * Sets an object-link property of a managed Address from the Realm object held in a RealmAny, as a
 * one-argument callback. A managed object is checked against the target's realm, and an unmanaged
 * one is copied in first. The resulting reference, or null when no object is held, is then written
 * through a native transport.
 */
package be.jaltetec.antelope.certificate.address

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class AddressObjectSetter2(private val obj: RealmObjectReference<Address>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Unit> {
  override fun invoke(realmValue: RealmAny) {
    var realmObject: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
    // This check runs before any copy, so an invalid target is caught before anything is inserted.
    obj.checkValid()
    val mediator = obj.`mediator`
    val owner = obj.`owner`
    // Unmanaged objects are copied into the realm; managed ones must belong to the same realm version.
    if (realmObject != null) {
      val realmObjectReference = realmObject.realmObjectReference
      if (realmObjectReference != null) {
        if (realmObjectReference.owner != owner) {
          throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
        }
      } else {
        // The cache comes from the caller, so several setters in one operation can share the
        // copies made here.
        realmObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache)
      }
    } else {
      realmObject = null
    }
    val objectReference = realmObject?.realmObjectReference
    // The allocator owns the transport's native memory, and the finally block frees it even if the
    // write throws.
    val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
    try {
      RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(objectReference))
    } finally {
      allocator.free()
    }
  }
}
