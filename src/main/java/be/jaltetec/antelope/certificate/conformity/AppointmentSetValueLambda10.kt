/*
 * Stores the object held in a RealmAny into one keyed property of a managed Realm object. An
 * object managed under a different owner than the target is refused, and an unmanaged one is first
 * copied into the realm with the given update policy and cache. The resulting reference is packed
 * into a native transport value through a temporary allocator and handed to
 * setValueTransportByKey, and the allocator is freed afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.conformity

import io.realm.kotlin.internal.realmObjectReference

class AppointmentSetValueLambda10(
  private val obj: io.realm.kotlin.internal.RealmObjectReference<*>,
  private val key: kotlin.Long,
  private val updatePolicy: io.realm.kotlin.UpdatePolicy,
  private val cache: kotlin.collections.MutableMap<io.realm.kotlin.types.BaseRealmObject, io.realm.kotlin.types.BaseRealmObject>
) : kotlin.jvm.functions.Function1<io.realm.kotlin.types.RealmAny, kotlin.Unit> {
  override operator fun invoke(realmValue: io.realm.kotlin.types.RealmAny) {
    // Declared var because an unmanaged object is replaced below by its managed copy.
    var realmObject: io.realm.kotlin.types.BaseRealmObject? = realmValue.asRealmObject(io.realm.kotlin.types.BaseRealmObject::class)
    // This check runs before mediator and owner are read and before any copy, so no object is
    // imported into a target that fails it.
    obj.checkValid()
    val mediator = obj.mediator
    val owner = obj.owner
    if (realmObject != null) {
      val objectReference = realmObject.realmObjectReference
      if (objectReference != null) {
        // Linking is only allowed within the target's own realm; an object managed under any other
        // owner throws here instead of being copied.
        if (objectReference.owner != owner) {
          throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
        }
      } else {
        // Unmanaged objects are copied into the realm before they are referenced
        realmObject = io.realm.kotlin.internal.copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache)
      }
    }
    // This is null only when realmObject is null, and the transport is then built from a null
    // reference.
    val valueReference = realmObject?.realmObjectReference
    val allocator: io.realm.kotlin.internal.interop.MemTrackingAllocator = io.realm.kotlin.internal.interop.JvmMemTrackingAllocator()
    try {
      io.realm.kotlin.internal.RealmObjectHelper.setValueTransportByKey(obj, io.realm.kotlin.internal.interop.PropertyKey(key), allocator.realmObjectTransport(valueReference))
    } finally {
      // The transport value lives in memory from this allocator, so it is freed only after
      // setValueTransportByKey returns or throws.
      allocator.free()
    }
  }
}
