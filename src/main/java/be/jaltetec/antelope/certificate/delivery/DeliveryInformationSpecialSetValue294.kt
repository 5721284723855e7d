/*
 * Points one object-valued property of a DeliveryInformation object at the object held in a
 * RealmAny. A managed object must have the same owner as obj. An unmanaged one is first copied
 * into the realm with the given update policy and cache, and null stays null. The resulting object
 * reference is packed into a transport value by a temporary allocator and written by property key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.delivery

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

class DeliveryInformationSpecialSetValue294 (
        private val obj: RealmObjectReference<DeliveryInformation>,
        private val key: Long,
        private val updatePolicy: UpdatePolicy,
        private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
): (RealmAny) -> Unit {

        public override fun invoke(realmValue: RealmAny) {
                var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
                // Fails early if obj is no longer valid, before its mediator and owner are read.
                obj.checkValid()
                val mediator: Mediator = obj.mediator
                val owner: RealmReference = obj.owner
                if (value != null) {
                        val valueReference = value.realmObjectReference
                        if (valueReference != null) {
                                // A managed object whose owner differs from obj's, which the
                                // message calls outdated, is rejected instead of linked.
                                if (valueReference.owner != owner) {
                                        throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                                }
                        } else {
                                // Unmanaged objects are copied into the realm before being linked
                                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
                        }
                }
                val objectReference = value?.realmObjectReference
                // The allocator owns the transport memory, so it is freed in finally even when the
                // write throws.
                val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
                try {
                        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(objectReference))
                } finally {
                        allocator.free()
                }
        }
}
