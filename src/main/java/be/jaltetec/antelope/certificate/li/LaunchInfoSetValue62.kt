/*
 * Stores an object link, given as a RealmAny, into one property of a managed LaunchInfo. The value
 * is read as an object, rejected if another owner manages it, copied in if unmanaged, and then
 * written as a link through native memory that is freed afterwards. The file-level suppression
 * lets the code reach Realm internals.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.li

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
 * The policy and cache are used only when copyToRealm is called, and are passed to it unchanged.
 */
class LaunchInfoSetValue62(private val `$obj`: RealmObjectReference<LaunchInfo>, private val `$key`: Long, private val `$updatePolicy`: UpdatePolicy, private val `$cache`: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Unit {
  override fun invoke(realmValue: RealmAny) {
    // A null result skips the owner checks, and null is passed to realmObjectTransport.
    var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
    `$obj`.checkValid()
    val mediator = `$obj`.mediator
    val owner = `$obj`.owner
    if (value != null) {
      // A non-null reference means the object is already managed, so it may be linked only if it
      // shares the target's owner.
      val objectReference = value.realmObjectReference
      if (objectReference != null) {
        if (objectReference.owner != owner) {
          throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
        }
      } else {
        // Unmanaged objects are copied into the realm before being linked
        value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, `$updatePolicy`, `$cache`)
      }
    }
    // The allocator is freed in finally, so its memory is released even if the write throws.
    val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
    try {
      RealmObjectHelper.setValueTransportByKey(`$obj`, PropertyKey(`$key`), allocator.realmObjectTransport(value?.realmObjectReference))
    } finally {
      allocator.free()
    }
  }
}
