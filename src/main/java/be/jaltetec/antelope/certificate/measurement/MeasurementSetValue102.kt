/*
 * Sets one property of a managed Measurement to the object inside a RealmAny. invoke fails if the
 * target is no longer valid. It rejects a managed object whose owner differs from the target's
 * owner. It copies an unmanaged object into the live realm before writing. The final reference
 * goes through a tracked native allocation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.measurement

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

public class MeasurementSetValue102(
  private val obj: RealmObjectReference<Measurement>,
  private val key: Long,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : Function1<RealmAny, Unit> {
  override fun invoke(realmValue: RealmAny) {
    var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
    obj.checkValid()
    val mediator: Mediator = obj.mediator
    val owner: RealmReference = obj.owner
    // When the RealmAny holds no object, both checks are skipped and a null reference is written.
    if (value != null) {
      val reference = value.realmObjectReference
      if (reference != null) {
        // Managed objects must belong to the same realm version as the target
        if (reference.owner != owner) {
          throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
        }
      } else {
        // Only unmanaged objects reach this copy; updatePolicy and the shared cache are forwarded
        // unchanged.
        value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
      }
    }
    val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
    try {
      RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(value?.realmObjectReference))
    } finally {
      // The allocator is freed whether or not setValueTransportByKey succeeds, so no native memory
      // is left behind.
      allocator.free()
    }
  }
}
