/*
 * Stores the Realm object held by a RealmAny into one property of a managed Realm object, picked
 * by a numeric property key. invoke first resolves the argument to an object of the same owner,
 * importing an unmanaged one with the captured update policy and cache. It then writes its
 * reference through a transport from a memory-tracking allocator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

@Suppress("FunctionNaming", "ktlint:standard:function-naming")
public class BoilerRealmObjectSetter274(
  private val obj: RealmObjectReference<*>,
  private val key: Long,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
  override fun invoke(p1: RealmAny) {
    val elem = p1.let { rin ->
      with(obj) {
        // The parent object must still be valid; this check runs before anything is converted or
        // imported.
        checkValid()
        val value: BaseRealmObject? =
          rin.asRealmObject(BaseRealmObject::class)
        // Unmanaged objects are copied into the realm; managed ones must belong to this realm version
        (value)?.let { obj ->
          (obj.realmObjectReference)?.let { ref ->
            if (ref.owner != owner) {
              // A managed object is never copied. If its owner is not equal to the parent's owner,
              // it is refused with IllegalArgumentException.
              throw IllegalArgumentException(
                """
                    Cannot import an outdated object. Use findLatest(object) to find an
                    up-to-date version of the object in the given context before importing
                    it.
                """.trimIndent(),
              )
            }
            // Objects with the matching owner are linked unchanged. copyToRealm below is reached
            // only for objects without a realm reference.
            obj
          } ?: copyToRealm(
            mediator,
            (owner).asValidLiveRealmReference(),
            obj,
            updatePolicy,
            cache,
          )
        }
      }
    }
    // When no object was held, elem is null and a null reference is written. The allocator is
    // freed in finally even if the write throws.
    val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
    try {
      RealmObjectHelper.setValueTransportByKey(
        obj,
        PropertyKey(key),
        allocator.realmObjectTransport(
          elem?.let { it.realmObjectReference },
        ),
      )
    } finally {
      allocator.free()
    }
  }
}
