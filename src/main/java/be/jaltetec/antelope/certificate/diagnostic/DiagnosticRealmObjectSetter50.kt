/*
 * Sets one object-link property of a managed parent from the object inside a RealmAny. Managed
 * objects are accepted only when their owner matches the parent's, and unmanaged ones are copied
 * in. The reference is then written through a transport allocated in native memory.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.diagnostic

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

internal class DiagnosticRealmObjectSetter50(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache,
) : (RealmAny) -> Unit {
    override operator fun invoke(realmValue: RealmAny) {
        // A RealmAny without an object yields null here, and that null is carried through to the
        // write.
        val instance: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // Validating the parent first means an invalid parent fails before any object is copied
        // into the realm.
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        // Managed objects must belong to this realm version; unmanaged ones are copied in first
        val managedInstance = instance?.let {
            val instanceReference = it.realmObjectReference
            if (instanceReference != null) {
                // Owners are compared by reference value; any mismatch means the object belongs to
                // a different realm reference and is refused.
                if (instanceReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
                it
            } else {
                // An unmanaged instance is copied with the setter's updatePolicy and cache, and
                // the managed copy is what gets linked.
                copyToRealm(mediator, owner.asValidLiveRealmReference(), it, updatePolicy, cache)
            }
        }
        // Null when there is no instance, so the property receives a transport built from null.
        val objectReference = managedInstance?.realmObjectReference
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(objectReference))
        } finally {
            // The transport memory is freed once the write has finished, whether or not it succeeded.
            allocator.free()
        }
    }
}
