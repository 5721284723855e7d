/*
 * Points the property under key on the referenced object at the Realm object inside the given
 * RealmAny, importing it first if needed. Unmanaged objects are copied into the target's live
 * realm with updatePolicy and cache, while managed ones are accepted only when their owner equals
 * the target's owner. The final link is written through a JvmMemTrackingAllocator, whose free call
 * in finally releases the transport memory whether or not the write succeeds.
 */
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

public class ControlInformationObjectSetter2(
    private val `obj`: RealmObjectReference<*>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Unit> {
  public override fun invoke(realmValue: RealmAny): Unit {
    var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
    // checkValid runs before any copy, so an invalid target fails before unmanaged data is
    // imported into the realm.
    `obj`.checkValid()
    val mediator = `obj`.mediator
    val realmReference = `obj`.owner
    if (value != null) {
      val valueReference = value.realmObjectReference
      if (valueReference != null) {
        // A managed object can only be linked from the same realm version
        if (valueReference.owner != realmReference) {
          // The check compares owner references, so a managed object whose owner differs from the
          // target's is refused, and the message points to findLatest to obtain a matching object.
          throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
        }
      } else {
        // Unmanaged objects are copied into the realm before being linked
        value = copyToRealm(mediator, realmReference.asValidLiveRealmReference(), value, updatePolicy, cache)
      }
    }
    val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
    try {
      RealmObjectHelper.setValueTransportByKey(`obj`, PropertyKey(key), allocator.realmObjectTransport(value?.realmObjectReference))
    } finally {
      allocator.free()
    }
  }
}
