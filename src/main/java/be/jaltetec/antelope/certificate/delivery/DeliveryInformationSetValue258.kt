// Uses Realm's internal API.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.delivery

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

/**
 * Callable that sets an object-link property of a managed DeliveryInformation from a RealmAny.
 * Unmanaged objects are copied into the target's realm first, using the captured update policy and
 * cache.
 */
class DeliveryInformationSetValue258(
    private val `$obj`: RealmObjectReference<DeliveryInformation>,
    private val `$key`: Long,
    private val `$updatePolicy`: UpdatePolicy,
    private val `$cache`: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Unit> {
    public override operator fun invoke(realmValue: RealmAny): Unit {
        val reference = `$obj`
        val key = `$key`
        // A null here ends up as a null link in the write below.
        var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        val updatePolicy = `$updatePolicy`
        val cache = `$cache`
        // Checks that the target is still valid before importing or writing anything.
        reference.checkValid()
        val mediator = reference.mediator
        val owner = reference.owner
        if (value != null) {
            val objectReference = value.realmObjectReference
            if (objectReference != null) {
                // Linking a managed object from a different owner is refused with
                // IllegalArgumentException.
                if (objectReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // Unmanaged objects are copied into the realm first
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        // After the branch above, value is null or managed, and this reference is what gets
        // stored.
        val valueReference = value?.realmObjectReference
        // Gives the native transport struct its memory for this single write.
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(
                reference, PropertyKey(key),
                allocator.realmObjectTransport(valueReference)
            )
        } finally {
            // Always frees the allocator, even when the write throws.
            allocator.free()
        }
    }
}
