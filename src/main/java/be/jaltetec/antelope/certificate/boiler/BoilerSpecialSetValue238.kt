/*
 * Sets a link property of a Realm object from a RealmAny that holds an object. It checks the
 * parent first and requires a managed target from the same realm version, copying an unmanaged
 * target in. It then writes the target's reference by property key through a native transport
 * whose allocator is freed on every path.
 */
package be.jaltetec.antelope.certificate.boiler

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

/**
 * Every copyToRealm call made through one instance receives the same $cache map.
 */
class BoilerSpecialSetValue238 (private val `$obj`: RealmObjectReference<*>, private val `$key`: Long, private val `$updatePolicy`: UpdatePolicy, private val `$cache`: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Unit> {
    override fun invoke(realmValue: RealmAny) {
        var value: BaseRealmObject? = realmValue.asRealmObject<BaseRealmObject>(BaseRealmObject::class)
        // The parent is checked before anything is copied, so an invalid parent fails before an
        // unmanaged value is imported.
        `$obj`.checkValid()
        val mediator: Mediator = `$obj`.mediator
        val owner: RealmReference = `$obj`.owner
        // Managed objects must come from the same realm version; unmanaged ones are copied in first.
        if (value != null) {
            val reference = value.realmObjectReference
            if (reference != null) {
                // For example, an object read from an older realm version has a different owner
                // and is rejected instead of linked.
                if (reference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, `$updatePolicy`, `$cache`)
            }
        }
        // When the RealmAny held no object, this is null and a null reference goes to the
        // transport.
        val objectReference = value?.realmObjectReference
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(`$obj`,
                    PropertyKey(`$key`), allocator.realmObjectTransport(objectReference))
        } finally {
            // This runs even when the set throws, so the transport's native memory is released
            // either way.
            allocator.free()
        }
    }
}
