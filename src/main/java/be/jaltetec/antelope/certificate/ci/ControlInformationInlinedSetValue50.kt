/*
 * Sets an object-reference property of a managed Realm object from a RealmAny. The property is
 * addressed by a raw key. A managed value is accepted only if it shares the target's realm owner,
 * and an unmanaged one is brought in under the given update policy and cache. The resulting
 * reference is then written through a short-lived native transport. The suppress annotation allows
 * access to Realm internals.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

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

class ControlInformationInlinedSetValue50(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        // Validity is checked first, so nothing is copied in for a target that cannot be written.
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // Managed objects must belong to this realm version; unmanaged ones are copied in first
        if (value != null) {
            val objectReference = value.realmObjectReference
            if (objectReference != null) {
                // A mismatched owner raises IllegalArgumentException, so an object from another
                // realm version is never linked here.
                if (objectReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        // If realmValue yields no object, this stays null and the transport carries that null.
        val reference = value?.let { it.realmObjectReference }
        // The transport's native memory belongs to this allocator. The finally block frees it
        // whether or not setValueTransportByKey throws.
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(reference))
        } finally {
            allocator.free()
        }
    }
}
