// Calls into realm-kotlin internals that its inline setValue expands to.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.types.BaseRealmObject

/**
 * Sets one property of a managed object to a linked Realm object, or to null, as a callback taking
 * a RealmAny. invoke extracts the object and checks the target is valid. It then makes sure a
 * managed object comes from the same owner, throwing otherwise, or copies an unmanaged one into
 * the live realm using the captured policy and cache. Finally it writes the link through a native
 * transport.
 */
class ControlInformationObjectSet398(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val updatePolicy: io.realm.kotlin.UpdatePolicy,
    private val cache: kotlin.collections.MutableMap<BaseRealmObject, BaseRealmObject>,
) : Function1<io.realm.kotlin.types.RealmAny, Unit> {
  public override fun invoke(realmValue: io.realm.kotlin.types.RealmAny) {
    val reference = obj
    var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
    reference.checkValid()
    val mediator = reference.mediator
    val owner = reference.owner
    if (value != null) {
      val realmObjectReference = value.realmObjectReference
      if (realmObjectReference != null) {
        // Managed objects must belong to the same realm version as the target
        if (realmObjectReference.owner != owner) {
          throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
        }
      } else {
        // Reassigning value to the managed copy gives it the reference needed for the link.
        value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
      }
    }
    // A null here, from an empty realmValue, writes a null link to the property.
    val managedReference = value?.realmObjectReference
    val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
    try {
      RealmObjectHelper.setValueTransportByKey(
          reference,
          PropertyKey(key),
          allocator.realmObjectTransport(managedReference)
      )
    } finally {
      // Freeing in finally releases the transport's native memory even if setValueTransportByKey
      // throws.
      allocator.free()
    }
  }
}
