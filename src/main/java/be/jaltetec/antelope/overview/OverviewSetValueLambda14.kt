/*
 * Writes a RealmAny that holds an object as a link in the property with the captured key on the
 * managed Overview. A managed value must have the same owner as obj, while an unmanaged one is
 * first copied into the live realm with the captured update policy and cache. The resulting
 * reference is wrapped in a native transport, written, and the allocator behind it is then freed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.overview

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class OverviewSetValueLambda14(
  private val obj: RealmObjectReference<Overview>,
  private val key: Long,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
  override fun invoke(realmValue: RealmAny) {
    var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
    // Checked before any copy, so an invalid obj is rejected before anything is written.
    obj.checkValid()
    val mediator: Mediator = obj.mediator
    val owner: RealmReference = obj.owner
    if (value != null) {
      val realmObjectReference = value.realmObjectReference
      if (realmObjectReference != null) {
        // A managed object whose owner differs from obj's owner is rejected rather than linked.
        if (realmObjectReference.owner != owner) {
          throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
        }
      } else {
        // Unmanaged objects are copied into the realm before being linked
        value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
      }
    }
    // When value is null this is null, and a transport built from null is written.
    val reference = value?.realmObjectReference
    val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
    try {
      RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(reference))
    } finally {
      // Freed in finally, so the transport memory is released even when the write throws.
      allocator.free()
    }
  }
}
