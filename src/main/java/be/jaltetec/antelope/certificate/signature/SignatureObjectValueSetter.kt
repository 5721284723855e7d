// Realm's internal helpers are called the same way its compiler plugin does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.signature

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

/**
 * Sets a Signature object-link property from a RealmAny that holds a realm object, importing
 * unmanaged objects first.
 */
class SignatureObjectValueSetter(
    private val obj: RealmObjectReference<Signature>,
    private val key: PropertyKey,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        // A RealmAny that holds no object yields null here, which later clears the link.
        var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // Fails fast if obj is no longer valid, before its mediator and owner are read.
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val realmReference: RealmReference = obj.owner
        if (value != null) {
            val valueReference = value.realmObjectReference
            // A non-null reference means the object is already managed by a realm.
            if (valueReference != null) {
                // A managed object can only be linked from the realm version it belongs to
                if (valueReference.owner != realmReference) {
                    throw IllegalArgumentException(
                        "Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.",
                    )
                }
            } else {
                // An unmanaged object is copied into the live realm under updatePolicy, with cache
                // passed through, and the managed copy is what gets linked.
                value = copyToRealm(
                    mediator,
                    realmReference.asValidLiveRealmReference(),
                    value,
                    updatePolicy,
                    cache,
                )
            }
        }
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            // A null value gives a null object transport, so the property is cleared.
            RealmObjectHelper.setValueTransportByKey(
                obj,
                key,
                allocator.realmObjectTransport(value?.realmObjectReference),
            )
        } finally {
            // Freeing in finally releases the allocator's memory even when the write throws.
            allocator.free()
        }
    }
}
