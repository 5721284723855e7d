/*
 * When invoked, stores the Realm object carried in the given RealmAny into one property of a
 * managed ControlInformation object, found by its numeric key. A managed value must share the
 * target's owning realm reference. An unmanaged value is first copied into that realm, and a null
 * value is passed on as a null reference. The resulting reference is packed into a transport by a
 * tracked allocator, which is freed after the write.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class ControlInformationSetObjectValue298(
    private val obj: RealmObjectReference<ControlInformation>?,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: io.realm.kotlin.internal.UnmanagedToManagedObjectCache
) : kotlin.Function1<RealmAny, kotlin.Unit> {
    override fun invoke(realmValue: RealmAny): kotlin.Unit {
        val reference = obj
        var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // A null obj throws NullPointerException here, and validity is checked before any copy or
        // write.
        reference!!.checkValid()
        val mediator: Mediator = reference.mediator
        val owner: RealmReference = reference.owner
        // Managed objects must belong to this realm version, unmanaged ones are imported first
        if (value != null) {
            val realmObjectReference = value.realmObjectReference
            if (realmObjectReference != null) {
                if (realmObjectReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // The unmanaged object is replaced by the managed copy, so the reference read
                // below comes from that copy.
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        val objectReference = value?.realmObjectReference
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(reference, PropertyKey(key), allocator.realmObjectTransport(objectReference))
        } finally {
            // Freeing in finally releases the allocator's memory even when the write throws.
            allocator.free()
        }
    }
}
