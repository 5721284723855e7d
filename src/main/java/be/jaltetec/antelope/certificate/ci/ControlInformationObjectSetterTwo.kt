/*
 * Builds a callback that sets one object-reference property of a managed object. invoke unwraps
 * the object held by the RealmAny, validates the parent, and then either uses an object managed
 * under the same owner, rejects one whose owner differs, or copies an unmanaged one into the realm
 * with the captured update policy and cache. The reference is carried in a native transport whose
 * memory stays with the allocator until the write is over.
 */
package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Stores the object held by a [RealmAny] in the given property, copying unmanaged objects into the realm first.
 */
class ControlInformationObjectSetterTwo(
  _obj: RealmObjectReference<*>,
  _key: Long,
  _updatePolicy: UpdatePolicy,
  cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
  private val obj: RealmObjectReference<*> = _obj

  private val key: Long = _key

  private val updatePolicy: UpdatePolicy = _updatePolicy

  private val cache: MutableMap<BaseRealmObject, BaseRealmObject> = cache

  override fun invoke(realmValue: RealmAny) {
      val reference: RealmObjectReference<*> = obj
      var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
      reference.checkValid()
      val mediator: Mediator = reference.mediator
      val owner: RealmReference = reference.owner
      if (value != null) {
          val realmObjectReference = value.realmObjectReference
          if (realmObjectReference != null) {
              // Nothing has been copied or written yet when this throws, so the property keeps its
              // previous value.
              if (realmObjectReference.owner != owner) {
                  throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
              }
          } else {
              // value is swapped for the copy, so the reference read below belongs to the copy.
              value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
          }
      }
      // A null value leads to a null reference, and that null is what goes into the transport.
      val objectReference = if (value != null) value.realmObjectReference else null
      val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
      try {
          RealmObjectHelper.setValueTransportByKey(reference, PropertyKey(key), allocator.realmObjectTransport(objectReference))
      } finally {
          // The transport's native memory belongs to the allocator, so it is released only after the
          // write has finished or failed.
          allocator.free()
      }
  }
}
