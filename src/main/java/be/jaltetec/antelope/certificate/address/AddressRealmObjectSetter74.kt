/*
 * Builds a callback that writes the object inside a RealmAny into one object property of an
 * Address object, chosen by numeric property key. Managed objects must share the target's realm
 * reference, unmanaged ones are copied in first, and the write goes through a native transport
 * freed afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.address

import io.realm.kotlin.ext.asRealmObject
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class AddressRealmObjectSetter74(private val obj: RealmObjectReference<Address>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Unit> {
    override operator fun invoke(realmValue: RealmAny) {
        val reference = obj
        var value: BaseRealmObject? = realmValue.asRealmObject<BaseRealmObject>()
        // Validity is checked before mediator and owner are read from the target.
        reference.checkValid()
        val mediator: Mediator = reference.mediator
        val owner: RealmReference = reference.owner
        if (value != null) {
            val valueReference = value.realmObjectReference
            if (valueReference != null) {
                // Managed objects must belong to the same realm version as the owner
                if (valueReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // An unmanaged object is copied into the realm first, and that managed copy is
                // what gets linked.
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        // Stays null only when value was null above; then a null reference goes to the transport.
        val objectReference = value?.realmObjectReference
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(reference, PropertyKey(key), allocator.realmObjectTransport(objectReference))
        } finally {
            // Freed in finally so native memory is released even if the set throws.
            allocator.free()
        }
    }
}
