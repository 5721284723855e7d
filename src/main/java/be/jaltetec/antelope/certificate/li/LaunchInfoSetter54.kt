@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.li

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

class LaunchInfoSetter54(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
    /**
     * Sets an object-link property from a RealmAny. The wrapped object is first resolved to a
     * managed reference in the same Realm as the target: unmanaged objects are imported with the
     * given update policy and cache, and managed ones must share the target's owner. The reference
     * is then written through a native transport, and the allocator's memory is released once the
     * write ends.
     */
    override fun invoke(realmValue: RealmAny) {
        // The wrapped object, or null, picks the path below; a null skips the import and ends in a
        // null link being written.
        var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // Validity is checked before mediator and owner are read, so an invalid target throws here
        // before anything is copied.
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        if (value != null) {
            when (val link = value.realmObjectReference) {
                null -> {
                    // Unmanaged objects are copied into the Realm first
                    value =
                        copyToRealm(
                            mediator,
                            owner.asValidLiveRealmReference(),
                            value,
                            updatePolicy,
                            cache,
                        )
                }
                else -> {
                    // The user tried to add a managed object belonging to another Realm
                    require(link.owner == owner) {
                        "Cannot import an outdated object. Use findLatest(object) to find an\n" +
                            "up-to-date version of the object in the given context before importing\nit."
                    }
                }
            }
        }
        // After an import this is the new managed copy's reference; for a managed object from the
        // same owner it is that object's own reference; it is null when value is null.
        val reference = value?.realmObjectReference
        // The transport built from this allocator points into memory it owns, so it must stay
        // alive until the set call returns.
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(
                obj,
                PropertyKey(key),
                allocator.realmObjectTransport(reference),
            )
        } finally {
            // Freeing in finally releases the native memory even when the set call throws.
            allocator.free()
        }
    }
}
