// Realm's setter internals are only reachable with these suppressions
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.ext.asRealmObject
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

/**
 * Function object that links the object inside a RealmAny into the ControlInformation property of
 * obj at key, copying it into the realm first when it is unmanaged.
 */
class ControlInformationInlinedSetValue494(private val `obj`: RealmObjectReference<ControlInformation>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: UnmanagedToManagedObjectCache): (RealmAny) -> Unit {
  override fun invoke(realmValue: RealmAny) {
    // A RealmAny holding no object yields null here, which ends up as a null link.
    val `value`: BaseRealmObject? = realmValue.asRealmObject<BaseRealmObject>()
    // Validity of obj is checked first, so a deleted or closed reference fails before any copy is
    // made.
    this.obj.checkValid()
    val mediator = this.obj.mediator
    val owner = this.obj.owner
    // Unmanaged objects are copied in; managed ones must belong to the same realm version
    val managed: BaseRealmObject? = if (value != null) {
      val reference = value.realmObjectReference
      if (reference != null) {
        if (reference.owner != owner) {
          // A managed object is accepted only when it has the same owner as obj; otherwise
          // IllegalArgumentException is thrown.
          throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
        }
        value
      } else {
        // An unmanaged object is copied using updatePolicy and cache, and the returned managed
        // copy replaces it for the link.
        copyToRealm(mediator, owner.asValidLiveRealmReference(), value, this.updatePolicy, this.cache)
      }
    } else null
    // The allocator backs the object transport passed to setValueTransportByKey, and free() in
    // finally releases it on both success and failure.
    val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
    try {
      RealmObjectHelper.setValueTransportByKey(this.obj, PropertyKey(this.key), allocator.realmObjectTransport(managed?.realmObjectReference))
    } finally {
      allocator.free()
    }
  }
}
