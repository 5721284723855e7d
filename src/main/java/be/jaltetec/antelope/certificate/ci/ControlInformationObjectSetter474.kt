/*
 * Writes a realm object unwrapped from a RealmAny into one link property of a managed
 * ControlInformation, found by its raw property key. The target is validated first. A managed
 * value must share the target's owner, and an unmanaged value is imported with copyToRealm using
 * the stored update policy and cache. The resulting reference is then passed to
 * setValueTransportByKey inside a native transport whose allocator is freed afterwards.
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

public class ControlInformationObjectSetter474(
    private val obj: RealmObjectReference<ControlInformation>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
  override fun invoke(realmValue: RealmAny) {
    val reference = this.obj
    var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
    reference.checkValid()
    val mediator = reference.mediator
    val owner = reference.owner
    // Managed objects must belong to the same realm; unmanaged ones are copied in first
    if (value != null) {
      val valueReference = value.realmObjectReference
      if (valueReference != null) {
        if (valueReference.owner != owner) {
          // The owner check turns a managed object tied to another realm reference into an
          // IllegalArgumentException instead of a link.
          throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
        }
      } else {
        value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, this.updatePolicy, this.cache)
      }
    } else {
      value = null
    }
    // A null argument leaves this null, and the transport is built from that null reference.
    val newReference = value?.realmObjectReference
    val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
    try {
      RealmObjectHelper.setValueTransportByKey(
        reference,
        PropertyKey(this.key),
        allocator.realmObjectTransport(newReference)
      )
    } finally {
      // Freeing in finally releases the allocated memory on both the normal and the throwing path.
      allocator.free()
    }
  }
}
