/*
 * Sets an object-valued property of a managed Conformity, picked by key, to the object inside a
 * RealmAny, or to nothing. It resolves the target first: unmanaged objects are copied in using the
 * stored update policy and cache, and managed ones must share this object's realm reference. It
 * then writes a native transport of that target by key.
 */
package be.jaltetec.antelope.certificate.conformity

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.Mediator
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

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class ConformityRealmObjectSetterAlt internal constructor(
    private val obj: RealmObjectReference<Conformity>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        // Null comes out only if asRealmObject returns null. It skips the resolution step and is
        // handed to realmObjectTransport as null.
        var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // The reference is validated before its mediator and owner are taken, because both drive
        // the copy and the owner comparison that follow.
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        // Unmanaged objects are copied into the realm first; managed ones must belong to the same version
        value = value?.let {
            val reference = it.realmObjectReference
            if (reference != null) {
                // Any managed object whose owner differs from this object's owner, for example an
                // outdated version, makes the call fail before the property changes.
                if (reference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
                it
            } else {
                // The import writes into asValidLiveRealmReference of the owner, and the managed
                // result stands in for the unmanaged input from here on.
                copyToRealm(mediator, owner.asValidLiveRealmReference(), it, updatePolicy, cache)
            }
        }
        // The allocator owns the memory of the transport built below, and finally frees it whether
        // or not the write succeeds.
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(value?.realmObjectReference))
        } finally {
            allocator.free()
        }
    }
}
