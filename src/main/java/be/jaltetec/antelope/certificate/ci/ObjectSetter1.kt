/*
 * Sets an object-link property of a managed object to the object carried in a RealmAny. Each call
 * validates the target, then accepts a managed value from the same owner or copies an unmanaged
 * one in, and finally writes the resulting reference through a native transport. The update policy
 * and cache are used only by the copy step.
 */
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

public class ObjectSetter1(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        // The value may be null; the checks are then skipped and a null reference is written.
        var value: BaseRealmObject? = realmValue.asRealmObject<BaseRealmObject>(BaseRealmObject::class)
        // The target is validated before its mediator and owner are read.
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        // Managed objects must belong to the same realm version; unmanaged ones are copied in first
        if (value != null) {
            val valueReference = value.realmObjectReference
            if (valueReference != null) {
                // A managed object whose owner differs from the target's, for example one read
                // from another realm version, is rejected rather than linked.
                if (valueReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // The copy goes into the target's live realm, and value is replaced by the managed
                // copy so that its reference can be written below.
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        // The allocator owns the native memory behind the transport built in the call below.
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(
                obj,
                PropertyKey(key),
                allocator.realmObjectTransport(value?.realmObjectReference)
            )
        } finally {
            // Freeing in finally releases that memory even when setting the value throws.
            allocator.free()
        }
    }
}
