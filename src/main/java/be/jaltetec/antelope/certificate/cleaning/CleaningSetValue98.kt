/*
 * Writes a Realm object, taken from a RealmAny, into one property of a managed Cleaning. The
 * file-wide suppression lets it call Realm's internal helpers directly. The object is read out of
 * the RealmAny, then checked against the owner of obj or copied into that realm, then wrapped in a
 * native transport. The transport is stored by property key, and the allocator behind it is
 * released last.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.cleaning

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

/**
 * Stores the object held by a [RealmAny] in the property [key] of [obj], copying unmanaged
 * objects into the realm first.
 */
internal class CleaningSetValue98(
    private val obj: RealmObjectReference<Cleaning>,
    private val key: PropertyKey,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache,
) : (RealmAny) -> Unit {
    override fun invoke(subject: RealmAny) {
        val subjectObject: BaseRealmObject? = subject.asRealmObject(BaseRealmObject::class)
        // The reference is validated before its mediator and owner are read, so the import below
        // uses a live realm.
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        // A null object skips the import, so a null reference reaches the transport.
        val copiedInto = subjectObject
            ?.let { realmObject ->
                realmObject.realmObjectReference?.let {
                    // A managed object must share obj's owner, or it is rejected rather than
                    // linked across versions.
                    if (it.owner != owner) {
                        throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                    }
                    realmObject
                } ?: copyToRealm(
                    mediator,
                    owner.asValidLiveRealmReference(),
                    realmObject,
                    updatePolicy,
                    cache
                )
            }
        val ref = copiedInto?.realmObjectReference
        // The allocator backs the native transport memory, and the finally block frees it even
        // when setting the value throws.
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            with(allocator) { RealmObjectHelper.setValueTransportByKey(obj, key, realmObjectTransport(ref)) }
        } finally {
            allocator.free()
        }
    }
}
