/*
 * Writes a realm object link into one property of a ControlInformation object, chosen by its
 * numeric key. invoke takes the object out of the RealmAny it receives. A managed object must come
 * from the same realm reference as the target. An unmanaged object is first copied into the
 * target's live realm using the stored update policy and cache. The resulting reference, or null,
 * is then written through a native transport that is freed afterwards.
 */
package be.jaltetec.antelope.certificate.ci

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

class ControlInformationObjectSetterSecond(
    private val `$obj`: RealmObjectReference<out ControlInformation>,
    private val `$key`: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
    public override operator fun invoke(realmValue: RealmAny): Unit {
        var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // The target is checked before anything is copied, so a failed check leaves the realm
        // untouched.
        `$obj`.checkValid()
        val mediator: Mediator = `$obj`.mediator
        val owner: RealmReference = `$obj`.owner
        if (value != null) {
            val realmObjectReference = value.realmObjectReference
            if (realmObjectReference != null) {
                // Managed objects must belong to the same realm version as the owner
                if (realmObjectReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // After the copy, value is a managed object, so the realmObjectReference read
                // below is taken from the copy.
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        // At this point value is null, a managed object of the same owner, or the fresh copy; a
        // null value passes null on to the transport.
        val valueReference = value?.realmObjectReference
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(`$obj`, PropertyKey(`$key`),
                    allocator.realmObjectTransport(valueReference))
        } finally {
            // The allocator holds the native transport memory and is released once the write
            // returns or throws.
            allocator.free()
        }
    }
}
