/*
 * Links an object held by a RealmAny into a property of a managed object. It first checks that the
 * target is valid and rejects a managed value from another owner. An unmanaged value is imported
 * first. The object reference is then written through a temporary native allocator, which is freed
 * after the write.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.order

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

// Stores the object held by a RealmAny, importing it into the realm first when it is unmanaged.
class OrderSetValue14(
  private val `$obj`: RealmObjectReference<*>,
  private val `$key`: Long,
  private val `$updatePolicy`: UpdatePolicy,
  private val `$cache`: UnmanagedToManagedObjectCache,
) : Function1<RealmAny, Unit> {
  override fun invoke(realmValue: RealmAny) {
    val reference = `$obj`
    // The extracted object is nullable, and a null value skips the import and writes a null object
    // reference.
    var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
    // Fails before any work if the target object is no longer valid.
    reference.checkValid()
    val mediator = reference.mediator
    val owner = reference.owner
    if (value != null) {
      val valueReference = value.realmObjectReference
      if (valueReference != null) {
        // A managed value must share the target's owner, or the call throws and nothing is
        // written.
        if (valueReference.owner != owner) {
          throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
        }
      } else {
        // An unmanaged value is copied into the live realm using the captured update policy and
        // cache, and the managed copy is what gets linked.
        value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, `$updatePolicy`, `$cache`)
      }
    }
    val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
    try {
      RealmObjectHelper.setValueTransportByKey(
          reference,
          PropertyKey(`$key`),
          allocator.realmObjectTransport(value?.realmObjectReference))
    } finally {
      // Runs after the write, even if it throws, so the transport's native memory is always
      // released.
      allocator.free()
    }
  }
}
