/*
 * Assigns the object link at key on obj from the object inside a RealmAny. A target from another
 * realm version raises an error, and an unmanaged target is imported. The link is then written
 * through a native transport value allocated for this call only. The update policy and cache are
 * passed only to copyToRealm.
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
import io.realm.kotlin.internal.interop.RealmObjectInterop
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

public class AddressSetValue30(
  private val obj: RealmObjectReference<BaseRealmObject>, 
  private val key: Long, 
  private val updatePolicy: UpdatePolicy, 
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>, 
) : (RealmAny) -> Unit {
  override fun invoke(realmValue: RealmAny): Unit {
    val reference = obj
    var value_: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
    // Validating obj before the import means an invalid owner is reported before anything is
    // copied.
    reference.checkValid()
    val mediator = reference.mediator
    val owner = reference.owner
    if (value_ != null) {
      // Managed objects must belong to this realm version; unmanaged ones are copied in first
      val realmObjectReference = value_.realmObjectReference
      if (realmObjectReference != null) {
        if (realmObjectReference.owner != owner) {
          throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
        }
      } else {
        value_ = copyToRealm(mediator, owner.asValidLiveRealmReference(), value_, updatePolicy, cache)
      }
    }
    // Non-null targets are managed after the import or owner check, so only a null target produces
    // a null reference here.
    val reference2 = (if (value_ == null) {
      null
    } else  {
                value_.realmObjectReference
            })
    val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
    try {
      RealmObjectHelper.setValueTransportByKey(
      reference, PropertyKey(key), 
      allocator.realmObjectTransport(reference2 as RealmObjectInterop?)
      )
      Unit
    } finally {
      // Freeing in finally keeps the transport memory from leaking when setValueTransportByKey
      // throws.
      allocator.free()
    }
  }
}
