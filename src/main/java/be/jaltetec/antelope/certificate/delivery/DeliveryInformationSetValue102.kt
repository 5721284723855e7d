// Realm's setter helpers are internal to the library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.delivery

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

/**
 * Helper class used to wrap a property setter as a function
 */
public class DeliveryInformationSetValue102(
  private val obj: RealmObjectReference<DeliveryInformation>,
  private val key: Long,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
  /**
   * Writes the object inside realmValue into the link property identified by key on obj; a null
   * object is passed through as a null reference.
   */
  public override fun invoke(realmValue: RealmAny): Unit {
    var `value`: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
    // Validity of obj is checked before mediator and owner are read or anything is copied.
    obj.checkValid()
    val mediator: Mediator = obj.mediator
    val owner: RealmReference = obj.owner
    // Managed objects must belong to this realm; unmanaged ones are copied in first
    if (`value` != null) {
      val valueReference = `value`.realmObjectReference
      if (valueReference != null) {
        // Managed values must share obj's owner; one from another realm or version throws instead
        // of being linked.
        if (valueReference.owner != owner) {
          throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
        }
      } else {
        // An unmanaged value is replaced by its managed copy in the live realm, so the link below
        // points at the copy, not the original.
        `value` = copyToRealm(mediator, owner.asValidLiveRealmReference(), `value`, updatePolicy, cache)
      }
    }
    val objectReference = `value`?.realmObjectReference
    // Native memory for the transport lives in this allocator and is freed in finally, whether or
    // not setValueTransportByKey succeeds.
    val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
    try {
      RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(objectReference))
    } finally {
      allocator.free()
    }
  }
}
