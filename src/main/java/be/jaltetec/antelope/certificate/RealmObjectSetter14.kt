/*
 * Links a managed Certification to another object through a property key, taking the target from a
 * RealmAny. invoke checks that the Certification is still valid, refuses a managed target from
 * another owner, and copies an unmanaged target in with the stored update policy and cache. It
 * then sends the resulting reference, or null to clear the link, through a native transport whose
 * memory is released in a finally block.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate

import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.RealmObjectInterop
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class RealmObjectSetter14(private val `$obj`: RealmObjectReference<Certification>, private val `$key`: Long, private val `$updatePolicy`: UpdatePolicy, private val `$cache`: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Unit {
    override operator fun invoke(realmValue: RealmAny) {
        val reference = `$obj`
        // Asking for the base type lets any model class through; a null result skips the ownership
        // checks and clears the link.
        var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // Validity is confirmed before the mediator and owner are used, so a deleted or closed
        // Certification fails at this point.
        reference.checkValid()
        val mediator = reference.mediator
        val owner = reference.owner
        if (value != null) {
            val valueReference = value.realmObjectReference
            if (valueReference != null) {
                // Objects owned by a different realm instance are not linked across; the caller
                // must first fetch the current version with findLatest.
                if (valueReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // Unmanaged objects are copied into the realm before being linked
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, `$updatePolicy`, `$cache`)
            }
        }
        // Taken after the possible copy, so it refers to the managed copy when the input was
        // unmanaged.
        val linkedReference = if (value != null) value.realmObjectReference else null
        // The memory behind the transport belongs to this allocator, which is freed below whether
        // or not the write succeeds.
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(reference, PropertyKey(`$key`),
                allocator.realmObjectTransport(linkedReference as RealmObjectInterop?))
        } finally {
            allocator.free()
        }
    }
}
