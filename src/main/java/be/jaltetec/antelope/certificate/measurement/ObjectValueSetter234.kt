/*
 * Writes an object into an object property of a managed parent, first resolving it to a reference
 * owned by the parent's realm. An object already managed there is stored as is, while an unmanaged
 * one is first copied in with copyToRealm, using `$updatePolicy` and `$cache`. A null value is
 * passed on as a null reference. Internal library APIs are used, hence the suppressed visibility
 * errors.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.measurement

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
 * Sets an object property from a [RealmAny], copying unmanaged objects into the owning realm first.
 */
class ObjectValueSetter234(private val `$obj`: RealmObjectReference<*>, private val `$key`: Long, private val `$updatePolicy`: UpdatePolicy, private val `$cache`: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Unit {
  override fun invoke(realmValue: RealmAny) {
    val value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
    // The parent is validated before any copy is made, so a failure here leaves nothing imported.
    `$obj`.checkValid()
    val it: RealmObjectReference<BaseRealmObject>? = (value?.let resolve@ { rootObject ->
        val rootObjectReference = rootObject.realmObjectReference
        if (rootObjectReference != null) {
          // A managed object whose owner differs from the parent's, such as one from another realm
          // version, is rejected rather than linked.
          if (rootObjectReference.`owner` != `$obj`.`owner`) {
            throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
          }
          return@resolve rootObjectReference
        }
 else {
          return@resolve copyToRealm(`$obj`.`mediator`, `$obj`.`owner`.asValidLiveRealmReference(), rootObject, `$updatePolicy`, `$cache`).realmObjectReference
        }
    }) 
    // The allocator holds native memory for the transport value, and the finally block frees it
    // even if the write throws.
    val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
    try {
      RealmObjectHelper.setValueTransportByKey(`$obj`, PropertyKey(`$key`), allocator.realmObjectTransport(it))
    } finally {
      allocator.free()
    }
  }
}
