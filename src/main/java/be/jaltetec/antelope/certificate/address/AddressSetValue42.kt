/*
 * Writes one object link, passed in as a RealmAny, into a single property of a managed Realm
 * object. invoke checks the target, then either accepts an already-managed value with the same
 * owner or copies an unmanaged one into the realm first. It then stores the link through a native
 * transport value whose memory is freed before returning. The Suppress annotation lets the code
 * reach Realm's internal declarations.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.address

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

/**
 * The target, the property key, and the update policy and cache used for copying are fixed at
 * construction.
 */
class AddressSetValue42(
    private val obj: RealmObjectReference<BaseRealmObject>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // The target is checked before its mediator and owner are read, so an invalid target fails
        // before any copy is made.
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        if (value != null) {
            val valueReference = value.realmObjectReference
            if (valueReference != null) {
                // A managed value is linked as it is only when its owner equals the target's
                // owner, and any other owner aborts the write before anything changes.
                if (valueReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // Unmanaged objects are copied into the realm before being linked
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        val managedReference = value?.realmObjectReference
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(
                obj,
                PropertyKey(key),
                allocator.realmObjectTransport(managedReference)
            )
        } finally {
            // Freeing in finally releases the transport's native memory even when
            // setValueTransportByKey throws.
            allocator.free()
        }
    }

}
