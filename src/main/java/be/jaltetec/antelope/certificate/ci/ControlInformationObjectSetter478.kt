/*
 * Links one property of a managed ControlInformation object to the Realm object inside a RealmAny.
 * invoke first checks that the target is valid. It then makes sure the linked object belongs to
 * the target's realm reference, copying an unmanaged object in when needed. Last, it writes the
 * link by property key through a short-lived native allocator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmObjectInterop
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Stores the Realm object held by a [RealmAny] in the property with the given key, copying
 * unmanaged objects into the realm first.
 */
class ControlInformationObjectSetter478(
    private val obj: RealmObjectReference<ControlInformation>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : Function1<RealmAny, Unit> {
    override fun invoke(realmValue: RealmAny) {
        var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // The validity check runs before mediator and owner are read, so an invalid target fails
        // here and not partway through the copy or write.
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        if (value != null) {
            val valueReference = value.realmObjectReference
            if (valueReference != null) {
                // Managed objects must belong to the same realm version as the target object
                if (valueReference.owner != owner) {
                    // A managed object whose owner differs from the target's owner is rejected,
                    // not copied. The message tells the caller to fetch the latest version of the
                    // object first.
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // An unmanaged object is copied into the live realm with the given update policy.
                // The shared cache is passed along so the copy can reuse objects already copied
                // with it.
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        // When the RealmAny holds no object, this stays null and a null link is written.
        val transportReference = value?.realmObjectReference
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(transportReference as RealmObjectInterop?))
        } finally {
            // The allocator is freed in finally, so the transport's native memory is released even
            // when the write throws.
            allocator.free()
        }
    }
}
