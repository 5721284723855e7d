// Realm internal API is used directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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

/**
 * Links an object held in a RealmAny into one object property of a managed object, addressed by
 * column key. The target must be valid. A managed source must have the same realm reference as the
 * target, and an unmanaged source is copied into the realm first under the caller's update policy
 * and cache. The resulting reference is passed as a transport value that lives only for the write.
 */
public class ControlInformationObjectSetter58(
  private val obj: RealmObjectReference<*>,
  private val key: Long,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
  public override fun invoke(realmValue: RealmAny): Unit {
    val obj = this.obj
    val key = this.key
    var realmObject: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
    val updatePolicy = this.updatePolicy
    val cache = this.cache
    // Validity is checked first, so no copy into the realm happens for an invalid owner.
    obj.checkValid()
    val mediator = obj.mediator
    val objRef = obj.owner
    // Unmanaged objects are copied into the realm first; managed ones must belong to the same realm version.
    if (realmObject != null) {
      val reference = realmObject.realmObjectReference
      if (reference != null) {
        // Objects from a different realm reference are refused, and the property stays unchanged.
        if (reference.owner != objRef) {
          throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
        }
      } else {
        // The managed copy replaces the unmanaged input. Only managed objects have a reference the
        // transport can carry.
        realmObject = copyToRealm(mediator, objRef.asValidLiveRealmReference(), realmObject, updatePolicy,
            cache)
      }
    }
    // A null object yields a null reference, so the property ends with no linked object.
    val referenceObject = realmObject?.realmObjectReference
    val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
    try {
      RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key),
          allocator.realmObjectTransport(referenceObject))
    } finally {
      // The allocator is freed in finally, so its memory is released whether or not the write
      // succeeds.
      allocator.free()
    }
  }
}
