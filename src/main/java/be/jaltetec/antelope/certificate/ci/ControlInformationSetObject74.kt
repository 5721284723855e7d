/*
 * Stores the Realm object carried in a RealmAny into one object-link property of a managed
 * ControlInformation. invoke pulls the object out, checks that the target reference is still
 * valid, rejects a managed object whose owner differs from the target's, and copies an unmanaged
 * object into the owner's live realm using the stored update policy and cache. It then writes the
 * resulting managed reference, or null, through a transport built by an allocator that is created
 * and freed within the same call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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

@Suppress("ObjectPropertyName", "UNCHECKED_CAST", "RemoveRedundantBackticks")
internal class ControlInformationSetObject74(
    private val `$obj`: RealmObjectReference<ControlInformation>,
    private val `$key`: PropertyKey,
    private val `$updatePolicy`: UpdatePolicy,
    private val `$cache`: kotlin.collections.Map<kotlin.Any, kotlin.Any?>
) : Function1<RealmAny, Unit> {
  override fun invoke(value: RealmAny) {
    val reference = `$obj`
    val key = `$key`
    // A null here skips both checks below and sends a null reference to the property.
    var realmObject: BaseRealmObject? = `value`.asRealmObject(BaseRealmObject::class)
    reference.checkValid()
    val mediator = reference.mediator
    val owner = reference.owner
    // Managed objects must belong to the same realm version; unmanaged ones are copied in first
    if (realmObject != null) {
      val objectReference = realmObject.realmObjectReference
      if (objectReference != null) {
        // Comparing owners rejects an object from another realm instance or version, even though
        // it is managed.
        if (objectReference.owner != owner) {
          throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
        }
      } else {
        // After the copy realmObject is managed, so managedReference below is non-null whenever
        // the input held an object.
        realmObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, `$updatePolicy`, `$cache` as UnmanagedToManagedObjectCache)
      }
    }
    val managedReference = realmObject?.realmObjectReference
    val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
    // free runs in finally so the transport's native memory is released even when the write
    // throws.
    try {
      RealmObjectHelper.setValueTransportByKey(reference, key, allocator.realmObjectTransport(managedReference))
    } finally {
      allocator.free()
    }
  }
}
