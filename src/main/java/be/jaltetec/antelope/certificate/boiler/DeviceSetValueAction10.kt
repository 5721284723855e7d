/*
 * Sets an object-link property of a managed Device from a RealmAny that holds an object. An
 * unmanaged object is first copied into the Device's realm using the stored update policy and
 * cache. A managed object is linked as it is, after its owner is checked. The link is then written
 * through a transport built by a memory-tracking allocator, which is released once the write
 * finishes.
 */
package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmObjectInterop
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

internal class DeviceSetValueAction10(
    private val obj: RealmObjectReference<Device>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : (Any?) -> Unit {
    /**
     * Any argument that is not a RealmAny throws ClassCastException before anything is read or
     * written.
     */
    override fun invoke(p1: Any?) {
        invoke(p1 as RealmAny)
    }

    fun invoke(realmValue: RealmAny) {
        val reference = obj
        var realmObject: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // The Device reference is checked before its mediator and owner are read, so an invalid
        // target fails before any copy into the realm is made.
        reference.checkValid()
        val mediator: Mediator = reference.mediator
        val owner: RealmReference = reference.owner
        // Unmanaged objects are copied into the realm first; managed ones must belong to the same version
        if (realmObject != null) {
            val objectReference = realmObject.realmObjectReference
            if (objectReference != null) {
                // The owners are compared by reference equality with the Device's owner, and a
                // managed object is never copied.
                if (objectReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // realmObject is replaced by the managed copy, so the link written below points at
                // that copy and not at the unmanaged input.
                realmObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache)
            }
        }
        // This stays null when realmObject is null, and in that case a null object is handed to
        // realmObjectTransport.
        val linkedReference = realmObject?.realmObjectReference
        // The transport built below belongs to this allocator, which is created fresh on each
        // call.
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(
                reference,
                PropertyKey(key),
                allocator.realmObjectTransport(linkedReference as RealmObjectInterop?)
            )
        } finally {
            // This runs in finally, so the allocator's memory is released even when
            // setValueTransportByKey throws.
            allocator.free()
        }
    }
}
