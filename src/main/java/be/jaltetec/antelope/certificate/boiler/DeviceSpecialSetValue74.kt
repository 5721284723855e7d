/*
 * Callback that points an object-typed property of a managed Realm object at the object inside a
 * RealmAny. Objects already managed by the same owner are linked as they are, and unmanaged ones
 * are first imported through copyToRealm with the captured policy and cache. The final reference
 * is packed into a native transport, and that memory is released right after the write.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.boiler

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
 * Sets the property under [key] to the realm object held by the given [RealmAny]. Unmanaged
 * objects are copied into the realm first; managed objects must belong to the same realm version.
 */
class DeviceSpecialSetValue74(
  private val obj: RealmObjectReference<*>,
  private val key: Long,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : ((RealmAny) -> Unit) {
  override fun invoke(realmValue: RealmAny) {
      val reference = obj
      val propertyKey = key
      // Declared as var because an unmanaged object is replaced below by its managed copy.
      var realmObject: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
      val policy = this@DeviceSpecialSetValue74.updatePolicy
      val objectCache = this@DeviceSpecialSetValue74.cache
      // Fails before any lookup or import if the target object is no longer valid.
      reference.checkValid()
      val mediator = reference.mediator
      val owner = reference.owner
      // When realmObject is null, the import is skipped and a null reference goes to the
      // transport.
      if (realmObject != null) {
          val objectReference = realmObject.realmObjectReference
          if (objectReference != null) {
              // Comparing owners rejects objects that belong to a different realm instance or
              // version than the target.
              if (objectReference.owner != owner) {
                  throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
              }
          } else {
              // The managed copy replaces realmObject, so the link below points at the stored
              // object and not at the unmanaged one.
              realmObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, policy, objectCache)
          }
      }
      val newReference = realmObject?.realmObjectReference
      // The allocator owns the native memory behind the transport.
      val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
      try {
        RealmObjectHelper.setValueTransportByKey(
          reference,
          PropertyKey(propertyKey),
          allocator.realmObjectTransport(newReference)
        )
      } finally {
        // Freed in finally, so the memory is released even when setValueTransportByKey throws.
        allocator.free()
      }
  }
}
