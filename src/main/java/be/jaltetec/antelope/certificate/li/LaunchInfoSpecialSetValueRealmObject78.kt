/*
 * Stores a Realm object taken from a RealmAny into one property of a managed LaunchInfo. The
 * object must first be managed by the same realm version as the target, either by passing the
 * owner check or by copying an unmanaged object in, and its reference then reaches the native
 * setter through a temporary allocator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.li

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmObjectInterop
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class LaunchInfoSpecialSetValueRealmObject78(
    private val `obj`: RealmObjectReference<LaunchInfo>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
    override fun invoke(`realmValue`: RealmAny) {
        var instance: BaseRealmObject? = `realmValue`.asRealmObject(BaseRealmObject::class)
        // The target is checked before anything else, so an invalid target stops the call before
        // copyToRealm can run.
        `obj`.checkValid()
        val mediator: Mediator = `obj`.`mediator`
        val owner: RealmReference = `obj`.`owner`
        if (instance != null) {
            val instanceReference = instance.realmObjectReference
            if (instanceReference != null) {
                // Managed objects must come from the same realm version as the target
                if (instanceReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // An unmanaged object is copied in with the given update policy and cache, and the
                // managed copy replaces it so that its reference can be stored.
                instance = copyToRealm(mediator, owner.asValidLiveRealmReference(), instance, updatePolicy, cache)
            }
        }
        // When the RealmAny holds no object, null is passed on to realmObjectTransport.
        val transport: RealmObjectInterop? = instance?.realmObjectReference
        val copyToAlloc: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(
                `obj`,
                PropertyKey(key),
                copyToAlloc.realmObjectTransport(transport)
            )
        } finally {
            // Freeing in finally releases the allocator's memory even when the setter throws.
            copyToAlloc.free()
        }
    }
}
