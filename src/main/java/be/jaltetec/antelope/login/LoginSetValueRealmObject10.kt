/*
 * Writes an object link into a property of a managed Login, taking the target object from the
 * RealmAny argument. invoke first checks the owning object. A managed target must share the
 * owner's realm reference, and an unmanaged one is copied into the realm first. The resulting
 * reference, or null, is then written through a native transport whose memory is freed afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.login

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class LoginSetValueRealmObject10(
    private val obj: RealmObjectReference<Login>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        // asRealmObject may yield null, and a null value skips the checks below and writes a null
        // link.
        var value: BaseRealmObject? = realmValue.asRealmObject<BaseRealmObject>(BaseRealmObject::class)
        // Checked before any import so that nothing is copied into the realm for an object that
        // can no longer be written.
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        // Managed objects must belong to the same realm version; unmanaged ones are copied in first
        if (value != null) {
            val realmObjectReference = value.realmObjectReference
            if (realmObjectReference != null) {
                if (realmObjectReference.owner != owner) {
                    // Owners are compared with !=, so an object from another version of the same
                    // realm or from another realm is both rejected here.
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // The copy needs a live, valid realm reference. The cache is passed in so objects
                // already imported during this write are reused.
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        // Read after the copy, so an unmanaged input now yields the reference of its managed copy.
        val valueReference = value?.realmObjectReference
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(
                obj,
                PropertyKey(key),
                allocator.realmObjectTransport(valueReference)
            )
        } finally {
            // Freed in finally so that the native memory for the transport is released even when
            // setValueTransportByKey throws.
            allocator.free()
        }
    }
}
