/*
 * Builds a setter that links a Company object property to another Realm object carried in a
 * RealmAny. The Company object is checked for validity first. A value already managed by the same
 * realm reference is kept, one managed by a different reference is rejected, and an unmanaged one
 * is copied in. Its object reference is then written by property key through a native transport
 * that is allocated for each call.
 */
package be.jaltetec.antelope.certificate.company

import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Returns a lambda, and nothing is written until it is invoked with the RealmAny to store.
 */
internal inline fun CompanyObjectSetter10(
    obj: RealmObjectReference<Company>,
    key: Long,
    updatePolicy: UpdatePolicy,
    cache: MutableMap<BaseRealmObject, BaseRealmObject>,
): (RealmAny) -> Unit = { realmValue: RealmAny ->
    var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
    obj.checkValid()
    val mediator: Mediator = obj.mediator
    val owner: RealmReference = obj.owner
    if (value != null) {
        val valueReference = value.realmObjectReference
        if (valueReference != null) {
            // A managed value whose owner differs from this object's owner belongs to another
            // realm version, so it cannot be linked here.
            if (valueReference.owner != owner) {
                throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
            }
        } else {
            // Unmanaged objects are copied into the realm before being linked
            value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
        }
    }
    val reference = value?.let { it.realmObjectReference }
    val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
    try {
        // A null value gives a null reference, which is passed to the transport as it is.
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(reference))
    } finally {
        // Runs in finally, so the allocator's native memory is released even when the write
        // throws.
        allocator.free()
    }
}
