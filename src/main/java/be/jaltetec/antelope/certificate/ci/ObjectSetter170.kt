/*
 * Sets an object-link property of a managed Realm object from the object held in a RealmAny. Each
 * invoke checks the target reference, resolves the argument to an object with the same owner,
 * copying an unmanaged one in with the stored update policy and cache, then writes its reference
 * through a transport from a memory-tracking allocator that is freed afterwards.
 */
package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class ObjectSetter170: kotlin.Function1<RealmAny, kotlin.Unit> {
  override operator fun invoke(realmValue: RealmAny): kotlin.Unit {
    // The result is nullable; a null here skips the import and a null reference is written below.
    val `value`: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
    val realmReference = this@ObjectSetter170.obj
    val key = this@ObjectSetter170.key
    val updatePolicy = this@ObjectSetter170.updatePolicy
    val cache = this@ObjectSetter170.cache
    // Checked before mediator and owner are read, as both feed the import that follows.
    realmReference.checkValid()
    val mediator = realmReference.mediator
    val owner = realmReference.owner
    // Managed objects must belong to this realm version; unmanaged ones are copied in first.
    val managedObject = if (`value` != null)
  run {
    val objectRef = `value`.realmObjectReference
    if (objectRef != null) {
      // A managed object whose owner differs from the target's is rejected rather than linked.
      if (objectRef.owner != owner) {
        throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
      }
      `value`
    }
     else copyToRealm(mediator, owner.asValidLiveRealmReference(), `value`, updatePolicy, cache)
  }
          else null
    val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
    try {
        RealmObjectHelper.setValueTransportByKey(
            realmReference,
            PropertyKey(key),
            allocator.realmObjectTransport(managedObject?.realmObjectReference)
        )
    } finally {
        // Freed in finally, so the transport's memory is released even when setValueTransportByKey
        // throws.
        allocator.free()
    }
  }
  
  private val obj: RealmObjectReference<out BaseRealmObject>
  
  private val key: Long
  
  private val updatePolicy: UpdatePolicy
  
  private val cache: UnmanagedToManagedObjectCache
  
  constructor(
    obj: RealmObjectReference<out BaseRealmObject>,
    key: Long,
    updatePolicy: UpdatePolicy,
    cache: UnmanagedToManagedObjectCache
  ) : super() {
    this.obj = obj
    this.key = key
    this.updatePolicy = updatePolicy
    this.cache = cache
  }
}
