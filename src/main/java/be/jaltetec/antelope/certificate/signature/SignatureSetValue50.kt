/*
 * Assigns a realm object taken from a RealmAny to one link property of a managed parent. The
 * parent is checked for validity before anything else. The target must already belong to the same
 * owner, or it is copied into that realm using the stored update policy and cache. Its reference
 * is then written through a native transport under the stored property key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.signature

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

public class SignatureSetValue50(private val obj: RealmObjectReference<*>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Unit> {
  public override operator fun invoke(realmValue: RealmAny): Unit {
    val reference = obj
    // A RealmAny without an object gives null here. That skips the ownership check and the copy
    // and writes a null reference.
    val objectValue: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
    // This runs before mediator and owner are read, so an invalid parent aborts the call before
    // any copy is made.
    reference.checkValid()
    val mediator: Mediator = reference.mediator
    val owner: RealmReference = reference.owner
    // Managed objects must belong to the same realm version; unmanaged ones are copied in first
    val managedValue: BaseRealmObject? = if (objectValue != null) {
      val realmObjectReference = objectValue.realmObjectReference
      if (realmObjectReference != null) {
        if (realmObjectReference.owner != owner) {
          throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
        }
        objectValue
      } else {
        // The copy uses the caller's updatePolicy and cache. asValidLiveRealmReference requires
        // the owner to still be a valid live reference.
        copyToRealm(mediator, owner.asValidLiveRealmReference(), objectValue, updatePolicy, cache)
      }
    } else {
      null
    }
    // Native memory for the object transport is owned by this allocator and released in finally on
    // both success and exception.
    val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
    try {
      RealmObjectHelper.setValueTransportByKey(reference, PropertyKey(key), allocator.realmObjectTransport(managedValue?.realmObjectReference))
    } finally {
      allocator.free()
    }
  }
}
