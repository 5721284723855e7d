/*
 * Writes an object carried by a RealmAny into the property identified by key on the wrapped
 * DeliveryInformation reference. Each call resolves the object to a managed reference with the
 * same owner as obj, then hands it to RealmObjectHelper through a short-lived native transport.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.delivery

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Setter for an object field of a RealmAny value.
 * Validates the owning object, rejects managed objects from another realm version,
 * copies unmanaged objects into the realm and writes the reference through a memory transport.
 */
public class DeliveryInformationRealmObjectSetter286(
  
  private val obj: RealmObjectReference<DeliveryInformation>,
  
  private val key: Long,
  
  private val updatePolicy: UpdatePolicy,
  
  private val cache: UnmanagedToManagedObjectCache,
) : (RealmAny) -> Unit {

  override operator fun invoke(realmValue: RealmAny) {
    var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
    // Runs before mediator and owner are read, so an invalid owning object fails here and nothing
    // is copied or written.
    obj.checkValid()
    val mediator = obj.mediator
    val owner = obj.owner
    if (value != null) {
      val reference = value.realmObjectReference
      if (reference != null) {
        // A managed object is never copied; its owner must be identical to obj's owner, otherwise
        // this throws instead of linking across references.
        if (reference.owner != owner) {
          throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
        }
      } else {
        // An unmanaged object is copied first so the stored link points at a managed object;
        // updatePolicy and cache pass through unchanged.
        value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
      }
    }
    val allocator = JvmMemTrackingAllocator()
    try {
      RealmObjectHelper.setValueTransportByKey(
          obj, PropertyKey(key), allocator.realmObjectTransport(value?.realmObjectReference))
    } finally {
      // Releases the transport memory even when the write throws.
      allocator.free()
    }
  }

}
