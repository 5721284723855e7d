/*
 * Sets an object-link property of a managed ControlInformation object from a RealmAny holding a
 * Realm object. invoke pulls out the object and checks that it shares the owner's Realm reference,
 * copying it in first if it is unmanaged. It then writes the object's reference by property key as
 * a native transport. The update policy and cache given at construction govern that copy.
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
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class ControlInformationInlinedSetValue114(
    private val obj: RealmObjectReference<ControlInformation>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : Function1<RealmAny, Unit> {

    override fun invoke(
        realmValue: RealmAny
    ) = realmValue.let { realmValue ->
                realmValue.asRealmObject(BaseRealmObject::class)
                    .let {
                        // This throws early if the owning object has become invalid, before any
                        // copying.
                        obj.checkValid()
                        val mediator: Mediator = obj.mediator
                        val realm: RealmReference = obj.owner
                        val value: BaseRealmObject? =
                            when (it) {
                                // A null object gives a null transport below, which clears the
                                // link.
                                null -> null
                                else -> {
                                    val objectReference = it.realmObjectReference
                                    if (objectReference != null) {
                                        // A managed object must have the same owner Realm
                                        // reference. Otherwise require throws
                                        // IllegalArgumentException with the message below.
                                        require(objectReference.owner == realm) {
                                            """Cannot import an outdated object. Use findLatest(object) to find an
up-to-date version of the object in the given context before importing
it."""
                                        }
                                        it
                                    } else {
                                        // Unmanaged objects are copied in first. The cache lets an
                                        // object reached more than once be copied only once.
                                        copyToRealm(
                                            mediator,
                                            realm.asValidLiveRealmReference(),
                                            it,
                                            updatePolicy,
                                            cache
                                        )
                                    }
                                }
                            }
                        // The allocator holds the native memory for the transport. The finally
                        // block frees it even if the write fails.
                        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
                        try {
                            RealmObjectHelper.setValueTransportByKey(
                                obj,
                                PropertyKey(key),
                                allocator.realmObjectTransport(value?.realmObjectReference)
                            )
                        } finally {
                            allocator.free()
                        }
                    }
            }
}
