/*
 * Writes a link property from a RealmAny by unwrapping the held object, checking it against the
 * realm that owns obj, copying it in if it is unmanaged, and handing it to the native setter as a
 * transport value. The file-level suppression lets the class call Realm's internal members
 * directly. The mediator, owner and cache all come from obj and the constructor, so obj must still
 * be valid when invoke runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.address

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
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
 * Stores the object held by a [RealmAny] in the property [key] of [obj],
 * copying unmanaged objects into the realm first.
 */
class AddressSetValue70(
    val obj: RealmObjectReference<*>,
    val key: PropertyKey,
    val updatePolicy: UpdatePolicy,
    val cache: UnmanagedToManagedObjectCache
) : Function1<RealmAny, Unit> {
    override fun invoke(realmValue: RealmAny) {
        val value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        // Three cases. A managed element is reused as it is, but only when its owner matches obj's
        // owner. An unmanaged element, which has no reference, is copied in. A null value stays
        // null and is written as such.
        val realmObject: BaseRealmObject? = value?.let { element ->
            val reference = element.realmObjectReference
            if (reference != null) {
                // Comparing owners rejects objects from another realm instance or version, which
                // could not be linked from obj.
                if (reference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
                element
            } else {
                // The copy targets the live form of the owner and uses this instance's
                // updatePolicy and cache.
                copyToRealm(mediator, owner.asValidLiveRealmReference(), element, updatePolicy, cache)
            }
        }
        // The transport is built in memory taken from this allocator. A null realmObject is passed
        // on as a null reference.
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, key,
                    allocator.realmObjectTransport(realmObject?.realmObjectReference))
        } finally {
            // This runs in finally, so the allocator's memory is released even when
            // setValueTransportByKey throws.
            allocator.free()
        }
    }
}
