/*
 * Sets one object-link property of a managed ControlInformation from a RealmAny that carries an
 * object or nothing. Once the incoming object is checked or copied in, its reference goes through
 * a native transport whose allocator lives only for this call.
 */
package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class ControlInformationSetValue134(
  private val obj: RealmObjectReference<ControlInformation>,
  private val key: Long,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
  public override fun invoke(realmValue: RealmAny) {
    var realmObject: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
    // The owning object is checked before any copy, so an invalid owner stops the call before the
    // realm is changed.
    obj.checkValid()
    val mediator: Mediator = obj.mediator
    val owner: RealmReference = obj.owner
    // A managed object must belong to the same realm version; an unmanaged one is copied in first
    if (realmObject != null) {
      val objectReference = realmObject.realmObjectReference
      if (objectReference != null) {
        // Owners are compared with !=, so this depends on RealmReference equality. A mismatch
        // throws IllegalArgumentException and nothing is written.
        if (objectReference.owner != owner) {
          throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
        }
      } else {
        // The managed copy replaces realmObject, so the copy's reference is the one linked. It
        // uses the caller's update policy and shares the caller's cache.
        realmObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy,
            cache)
      }
    }
    val valueReference = realmObject?.realmObjectReference
    val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
    try {
      RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key),
          allocator.realmObjectTransport(valueReference))
    } finally {
      // Runs even if the write throws, so native memory taken for the transport is not leaked.
      allocator.free()
    }
  }
}
