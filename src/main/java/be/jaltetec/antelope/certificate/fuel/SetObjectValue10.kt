/*
 * Callback that stores a link to a Realm object in one property of a Fuel object, chosen by its
 * numeric property key. It takes the object out of the RealmAny, rejects a managed object whose
 * owner differs from this Fuel's owner, and copies an unmanaged object into the realm first with
 * the update policy and shared cache. It then writes the link through a native transport whose
 * memory is always freed.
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

internal class SetObjectValue10 : Function1<RealmAny, Unit> {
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
    // asRealmObject runs before checkValid, so a RealmAny of the wrong type fails before the Fuel
    // object's validity is checked.
    var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
    reference.checkValid()
    val mediator: Mediator = reference.mediator
    val owner: RealmReference = reference.owner
    if (value != null) {
      val existing = value.realmObjectReference
      if (existing != null) {
        // A managed object owned by any other realm reference, for example an outdated one as the
        // message says, cannot be linked and throws IllegalArgumentException.
        if (existing.owner != owner) {
          throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
        }
      } else {
        // Unmanaged objects are copied into the realm before being linked
        value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
      }
    }
    // A null object stays null here, so a null reference is handed to the transport.
    val objectReference = value?.realmObjectReference
    // The allocator owns the native transport memory; the finally block frees it even when
    // setValueTransportByKey throws.
    val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
    try {
      RealmObjectHelper.setValueTransportByKey(reference, PropertyKey(key), allocator.realmObjectTransport(objectReference))
    } finally {
      allocator.free()
    }
  }
}
