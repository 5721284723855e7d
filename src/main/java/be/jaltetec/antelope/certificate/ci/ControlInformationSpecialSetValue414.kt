/*
 * Stores the object carried by a RealmAny as a link in one field of a managed ControlInformation.
 * An object that is already managed must share the target's owner. An unmanaged one is copied into
 * the live realm through the shared cache. The resulting reference is passed through a temporary
 * native allocator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Stores the object held by a RealmAny value under [key], copying it into the realm first when it
 * is still unmanaged.
 */
class ControlInformationSpecialSetValue414(private val obj: RealmObjectReference<ControlInformation>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>): (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        // A RealmAny without an object gives null here, which later becomes a null reference
        // transport.
        var realmObject: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // The target is checked before its mediator and owner are used for the import below.
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        if (realmObject != null) {
            val objRef = realmObject.realmObjectReference
            if (objRef != null) {
                // Managed objects must belong to the same realm version as the target object
                if (objRef.owner != owner) {
                    // A managed object with a different owner is rejected here rather than linked.
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // The copy uses the given updatePolicy and cache, and its managed result is what
                // gets linked.
                realmObject = copyToRealm(
                    mediator,
                    owner.asValidLiveRealmReference(),
                    realmObject,
                    updatePolicy,
                    cache
                )
            }
        }
        val actualReference = realmObject?.realmObjectReference
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(actualReference))
        } finally {
            // The allocator is released on both success and failure of the write.
            allocator.free()
        }
    }
}
