/*
 * Writes an object-link property on a managed Realm object from a RealmAny. invoke extracts the
 * object and checks that obj is still valid. A managed object must come from the same realm
 * reference as obj. An unmanaged one is first copied in with updatePolicy and cache. The resulting
 * reference, or null, is then written through a native transport allocated for this call only.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.ext.asRealmObject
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
 * Sets an object property from the Realm object held by a [RealmAny] value,
 * copying unmanaged objects into the realm first.
 */
class ObjectSetter222(
    private val obj: RealmObjectReference<*>,
    private val key: PropertyKey,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache,
) : (RealmAny) -> Unit {
    public override fun invoke(realmValue: RealmAny) {
        // The value is held in a var because an unmanaged object is replaced by its managed copy
        // further down.
        var value: BaseRealmObject? = realmValue.asRealmObject<BaseRealmObject>()
        // This check runs before mediator and owner are read, so a closed or deleted target fails
        // here, before anything is copied.
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        if (value != null) {
            val reference = value.realmObjectReference
            if (reference != null) {
                // Comparing owners rejects an object managed by a different or older realm
                // reference; only same-version objects can be linked directly.
                if (reference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // The copy needs a live reference, and the cache lets repeated unmanaged objects
                // map to a single managed copy within one operation.
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        // A null value produces a transport that clears the link.
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(
                obj,
                key,
                allocator.realmObjectTransport(value?.realmObjectReference)
            )
        } finally {
            // Freeing in finally releases the transport's native memory even when the write
            // throws.
            allocator.free()
        }
    }
}
