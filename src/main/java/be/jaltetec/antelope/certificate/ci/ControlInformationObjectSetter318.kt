/*
 * Writes the Realm object held in a RealmAny, or null, into an object property of a managed
 * object. The object is first made managed in the target's realm version, being copied in if it is
 * unmanaged. It is then passed as a native transport value whose memory is freed afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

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

public class ControlInformationObjectSetter318(
  private val obj: RealmObjectReference<*>,
  private val key: Long,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
  public override fun invoke(realmValue: RealmAny): Unit {
    val nativeRealmObject: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
    // The target is validated before anything is copied into the realm.
    obj.checkValid()
    val mediator = obj.mediator
    val owner = obj.owner
    // Managed objects must belong to this realm version; unmanaged ones are copied in first.
    val managedObject: BaseRealmObject? = if (nativeRealmObject != null) {
      val objectReference = nativeRealmObject.realmObjectReference
      if (objectReference != null) {
        if (objectReference.owner != owner) {
          throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
        }
        nativeRealmObject
      } else {
        // updatePolicy decides what happens when an object with the same primary key already
        // exists.
        copyToRealm(mediator, owner.asValidLiveRealmReference(), nativeRealmObject, updatePolicy, cache)
      }
    } else {
      // A null value leaves managedReference null, so a null reference is written to the property.
      null
    }
    val managedReference = managedObject?.realmObjectReference
    val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
    try {
      RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(managedReference))
    } finally {
      // Runs in finally, so the allocator is freed even when the write throws.
      allocator.free()
    }
  }
}
