// Realm's internal setter API is only reachable with these suppressions.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/* Stores the object held by a RealmAny in an object property, copying unmanaged objects into the realm first. */
final class DeviceSpecialSetValue50(
   private val obj: RealmObjectReference<out BaseRealmObject>,
   private val key: Long,
   private val updatePolicy: UpdatePolicy,
   private val cache: UnmanagedToManagedObjectCache
) : (RealmAny) -> Unit {

    /**
     * The target object is validated, the RealmAny is resolved to an object that is managed in the
     * target's realm, and that link is written. If asRealmObject yields null, reference2 is null
     * and a null link is written.
     */
    override fun invoke(realmValue: RealmAny) {
        val reference = obj
        val keyValue = key
        var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        val policy = updatePolicy
        val map = cache
        // This runs before mediator and owner are read, so an invalid target stops the call before
        // any copy or write.
        reference.checkValid()
        val mediator: Mediator = reference.mediator
        val owner: RealmReference = reference.owner
        if (value != null) {
            val realmObjectReference = value.realmObjectReference
            if (realmObjectReference != null) {
                // A managed value must have the same owner as the target. One from a different
                // realm reference is rejected and not linked.
                if (realmObjectReference.owner != owner) {
                    throw IllegalArgumentException(
                        """
                        Cannot import an outdated object. Use findLatest(object) to find an
                        up-to-date version of the object in the given context before importing
                        it.
                        """.trimIndent()
                    )
                }
            } else {
                // An unmanaged value is copied into the live realm first, using the given policy.
                // The cache maps unmanaged objects to the managed copies made during the import.
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, policy, map)
            }
        }
        // After the branch, value is managed or null, so this is the original reference or the one
        // from the copy.
        val reference2 = value?.realmObjectReference
        // The native memory for the object transport is tracked by this allocator.
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(
                reference,
                PropertyKey(keyValue),
                allocator.realmObjectTransport(reference2)
            )
        } finally {
            // This runs in finally, so the native memory is freed even if the setter throws.
            allocator.free()
        }
    }
}
