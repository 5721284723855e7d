/*
 * Stores a RealmAny that holds an object into one object-typed property of a managed object. On
 * each call it takes the object out of the RealmAny and refuses managed objects owned by a
 * different realm reference. Unmanaged objects are first copied into the realm with the captured
 * update policy and cache. It then writes an object transport by key. The same cache map is passed
 * to copyToRealm on every call of this instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.li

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
import io.realm.kotlin.internal.interop.RealmObjectInterop
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny
import io.realm.kotlin.types.RealmObject

class LaunchInfoSetValue10(
  private val `$obj`: RealmObjectReference<*>,
  private val `$key`: Long,
  private val `$updatePolicy`: UpdatePolicy,
  private val `$cache`: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
  public override operator fun invoke(p1: RealmAny) {
    val reference = `$obj`
    val key = `$key`
    var obj: BaseRealmObject? = p1.asRealmObject(BaseRealmObject::class)
    // Throws if the receiving object is no longer valid, before any copy is attempted.
    reference.checkValid()
    val mediator: Mediator = reference.mediator
    val owner: RealmReference = reference.owner
    // Managed objects must belong to this realm version; unmanaged ones are copied in first.
    if (obj != null) {
      val objectReference = obj.realmObjectReference
      if (objectReference != null) {
        // The owners must match exactly, or the call throws IllegalArgumentException.
        if (objectReference.owner != owner) {
          throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
        }
      } else {
        obj = copyToRealm(mediator, owner.asValidLiveRealmReference(), obj, `$updatePolicy`, `$cache`)
      }
    }
    // A RealmAny holding no object leaves obj null, so a null transport is written.
    val target = if (obj != null) obj.realmObjectReference else null
    // Native memory for the transport is released in finally, even when the write throws.
    val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
    try {
      RealmObjectHelper.setValueTransportByKey(reference, PropertyKey(key), allocator.realmObjectTransport(target as RealmObjectInterop?))
    } finally {
      allocator.free()
    }
  }
}
