/*
 * Writes a RealmAny holding a realm object into one link property of a managed Address. The held
 * object is first resolved to a managed object in the target's realm, either reused or copied in,
 * and its reference is then wrapped in a native transport value that exists only for the duration
 * of the write.
 */
package be.jaltetec.antelope.certificate.address

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Captures the target Address reference and property key, plus the update policy and cache that
 * copyToRealm needs when the incoming object has to be imported.
 */
internal class AddressSetValue82(
    private val obj: RealmObjectReference<Address>,
    private val key: PropertyKey,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache,
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        // A null result skips the import entirely, and the write below then stores a transport
        // built from a null reference.
        val value = realmValue.asRealmObject(BaseRealmObject::class)
        // Checked before importing, so an invalid target stops the call before anything is copied
        // into the realm.
        obj.checkValid()
        val mediator = obj.mediator
        val realm = obj.owner
        // Unmanaged objects are copied into the realm; managed ones must belong to the same realm version
        val managedObject = value
            ?.let { realmObject ->
                if (realmObject.realmObjectReference != null) {
                    // Owners are compared by equality, so a managed object held by any other realm
                    // instance is refused with an IllegalArgumentException instead of being
                    // linked.
                    if (realmObject.realmObjectReference!!.owner != realm)
                        throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                    realmObject
                } else {
                    // Only objects with no realm reference reach this branch; the update policy
                    // decides how a clash with an existing primary key is handled during the copy.
                    copyToRealm(
                        mediator,
                        realm.asValidLiveRealmReference(),
                        realmObject,
                        updatePolicy,
                        cache,
                    )
                }
            }
        // The transport's native memory comes from this allocator and has to stay alive until
        // setValueTransportByKey has returned.
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(
                obj,
                key,
                allocator.realmObjectTransport(managedObject?.realmObjectReference),
            )
        } finally {
            // Runs in finally so the native allocation is released even when the write throws.
            allocator.free()
        }
    }
}
