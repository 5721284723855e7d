/*
 * Sets an object link from a mixed value. The object is extracted, and the target reference is
 * validated. An unmanaged object is copied into the realm, while a managed one is rejected unless
 * it shares this reference's owner. The link is then written through a native transport that is
 * freed afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class ControlInformationInlinedSetValue190(private val obj: RealmObjectReference<*>,
                                          private val key: Long,
                                          private val updatePolicy: UpdatePolicy,
                                          private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) :
        Function1<RealmAny, Unit> {

    override operator public fun invoke(realmValue: RealmAny) {
        val reference = obj
        var value_: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // Checked before `mediator` and `owner` are read, because both come from this reference.
        reference.checkValid()
        val mediator = reference.mediator
        val owner = reference.owner
        if (value_ != null) {
            val valueReference = value_.realmObjectReference
            if (valueReference != null) {
                // Differing owners mean the object belongs to another realm instance or version,
                // so the caller must pass an up-to-date copy.
                if (valueReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // Unmanaged objects are copied into the realm before being linked
                value_ = copyToRealm(mediator, owner.asValidLiveRealmReference(), value_, updatePolicy, cache)
            }
        }
        // If `value_` is null, the transport is built from a null reference.
        val linkedReference = value_?.realmObjectReference
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(reference, PropertyKey(key),
                    allocator.realmObjectTransport(linkedReference))
        } finally {
            allocator.free()
        }
    }
}
