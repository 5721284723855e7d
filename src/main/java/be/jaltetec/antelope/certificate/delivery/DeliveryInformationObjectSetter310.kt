// Realm's internal API is used directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.delivery

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Points an object-link property of a managed DeliveryInformation at the object held by the
 * RealmAny passed to invoke. updatePolicy and cache are used only when that object is unmanaged
 * and has to be copied in first.
 */
public class DeliveryInformationObjectSetter310(
   private val `obj`: RealmObjectReference<out DeliveryInformation>,
   private val key: PropertyKey,
   private val updatePolicy: UpdatePolicy,
   private val cache: UnmanagedToManagedObjectCache
) : Function1<RealmAny, Unit> {
   override fun invoke(p1: RealmAny) {
      var realmObject: BaseRealmObject? = p1.asRealmObject(BaseRealmObject::class)
      // The target is checked before its mediator and owner are read, so an invalid target fails
      // before anything is copied into the realm.
      `obj`.checkValid()
      val mediator: Mediator = `obj`.mediator
      val owner: RealmReference = `obj`.owner
      // A null object skips both the import checks and the copy. objectReference is then null, and
      // the link is written as empty.
      if (realmObject != null) {
         val realmObjectReference = realmObject.realmObjectReference
         if (realmObjectReference != null) {
            // A managed object is linked only when it belongs to the same realm reference as the
            // target; otherwise the call throws and nothing is written.
            if (realmObjectReference.owner != owner) {
               throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
            }
         } else {
            // Unmanaged objects are copied into the realm before being referenced
            realmObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache)
         }
      }
      // Both branches above leave any non-null object managed, so its reference is available here
      // for the transport.
      val objectReference = realmObject?.realmObjectReference
      // The allocator holds the native memory for the transport value. The finally block frees it
      // whether or not the write succeeds.
      val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
      try {
         RealmObjectHelper.setValueTransportByKey(`obj`, key, allocator.realmObjectTransport(objectReference))
      } finally {
         allocator.free()
      }
   }
}
