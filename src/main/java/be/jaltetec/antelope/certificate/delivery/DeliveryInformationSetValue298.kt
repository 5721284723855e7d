// Realm's internal accessors are called directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.delivery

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

/**
 * Setter callback over RealmAny that points the link property identified by key on the captured
 * DeliveryInformation at the object held in the value; updatePolicy and cache are used only when
 * that object is unmanaged and must be copied in.
 */
internal class DeliveryInformationSetValue298(private val obj: io.realm.kotlin.internal.RealmObjectReference<DeliveryInformation>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: io.realm.kotlin.internal.UnmanagedToManagedObjectCache) : kotlin.jvm.functions.Function1<io.realm.kotlin.types.RealmAny, kotlin.Unit> {
  public override fun invoke(realmValue: io.realm.kotlin.types.RealmAny) {
    var realmObject: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
    // Validity is checked before mediator and owner are read, so a closed or deleted target fails
    // here, before any copy or write.
    obj.checkValid()
    val mediator: Mediator = obj.mediator
    val owner: RealmReference = obj.owner
    if (realmObject != null) {
      val realmObjectReference: RealmObjectReference<out BaseRealmObject>? = realmObject.realmObjectReference
      if (realmObjectReference != null) {
        // A managed object must have the same owner as the target; one read from another, outdated
        // owner is rejected with the message below.
        if (realmObjectReference.owner != owner) {
          throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
        }
      } else {
        // Unmanaged objects are copied into the realm before being referenced
        realmObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache)
      }
    }
    // After the copy, realmObject is managed, so this reference is null only when the value held
    // no object.
    val objectReference: RealmObjectReference<out BaseRealmObject>? = realmObject?.realmObjectReference
    // The allocator owns the native memory behind the transport; freeing it in finally releases
    // that memory even when the write throws, and it happens only after setValueTransportByKey has
    // consumed the transport.
    val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
    try {
      RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(objectReference))
    } finally {
      allocator.free()
    }
  }
}
