/*
 * Writes one object link, taken from a RealmAny, into a single property of a managed
 * ControlInformation whenever the instance is invoked as a function. The file-level suppression
 * lets it call Realm's internal helpers directly. A managed object is linked only if it belongs to
 * the same realm reference as the target. The chosen reference then reaches the native setter
 * through a short-lived allocator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

// Stores the object held by a RealmAny in the property, copying unmanaged objects into the realm first.
class ControlInformationInlinedSetValue198(private val obj: RealmObjectReference<ControlInformation>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>)  :  (RealmAny) -> Unit   {

    override fun invoke(realmValue: RealmAny)   {
        var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        if (value != null) {
            val objectReference = value.realmObjectReference
            if (objectReference != null) {
                // A managed object read through a different realm reference, such as an older
                // frozen version, is refused here rather than linked.
                if (objectReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(value?.realmObjectReference))
        } finally {
            // This runs even when the setter throws, so the native memory held by the transport
            // value is always released.
            allocator.free()
        }
    }
}
