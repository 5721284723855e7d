/*
 * Stores the Realm object carried by a RealmAny into one object property of a managed object. An
 * unmanaged object is first copied into the target's realm. A managed object is linked as is, but
 * only if it has the same owner as the target. When no object is carried, a null reference is
 * written. The value reaches the native layer as a transport allocated for this call and freed
 * afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.li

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

class LaunchInfoSpecialObjectSetter210(private val obj: RealmObjectReference<*>, private val key: PropertyKey, private val updatePolicy: UpdatePolicy, private val cache: UnmanagedToManagedObjectCache) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        val value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // The target is validated before anything is copied, so an invalid target fails without
        // importing the value.
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        // Unmanaged objects are copied into the realm; managed ones must belong to the same version.
        val managedValue = if (value != null) {
            val reference = value.realmObjectReference
            if (reference != null) {
                // The comparison is against the target's owner. A managed object obtained through
                // any other realm reference is rejected here instead of being linked.
                if (reference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
                value
            } else {
                // asValidLiveRealmReference requires the owner to be a live realm. The copy
                // follows updatePolicy, and the cache is passed along to copyToRealm.
                copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        } else {
            null
        }
        // The allocator owns the native memory behind the transport. Freeing it in finally
        // releases that memory even if setting the value throws.
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, key, allocator.realmObjectTransport(managedValue?.realmObjectReference))
        } finally {
            allocator.free()
        }
    }
}
