/*
 * Callback that links a Realm object, taken from a RealmAny, into one property of a Fuel object
 * chosen by its numeric key. Managed objects must share this Fuel's owner reference, and unmanaged
 * ones are first copied into the live realm with the stored update policy and cache. The resulting
 * reference is written through a temporary native transport.
 */
package be.jaltetec.antelope.certificate.fuel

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

internal class SetObjectValue14 : Function1<RealmAny, Unit> {
  private val obj: RealmObjectReference<Fuel>

  private val key: Long

  private val updatePolicy: UpdatePolicy

  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>

  constructor(
    obj: RealmObjectReference<Fuel>,
    key: Long,
    updatePolicy: UpdatePolicy,
    cache: MutableMap<BaseRealmObject, BaseRealmObject>
  ) : super() {
    this.obj = obj
    this.key = key
    this.updatePolicy = updatePolicy
    this.cache = cache
  }

  @Suppress(
      "invisible_member",
      "invisible_reference",
      "OPT_IN_USAGE_ERROR",
      "OPT_IN_IS_NOT_ENABLED"
  )
  override fun invoke(realmValue: RealmAny) {
    val reference = obj
    // The type extraction runs before checkValid, so a RealmAny that does not hold an object fails
    // first.
    var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
    reference.checkValid()
    val mediator: Mediator = reference.mediator
    val owner: RealmReference = reference.owner
    if (value != null) {
      val existing = value.realmObjectReference
      if (existing != null) {
        // An owner mismatch means the object belongs to another realm reference, so linking is
        // refused with IllegalArgumentException.
        if (existing.owner != owner) {
          throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
        }
      } else {
        // Unmanaged objects are copied into the realm before being linked
        value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
      }
    }
    // For a null object, objectReference is null and a null reference reaches the transport.
    val objectReference = value?.realmObjectReference
    // Native memory for the transport comes from this allocator, and the finally block releases it
    // whether or not the set succeeds.
    val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
    try {
      RealmObjectHelper.setValueTransportByKey(reference, PropertyKey(key), allocator.realmObjectTransport(objectReference))
    } finally {
      allocator.free()
    }
  }
}
