// Realm's internal accessors are called directly, as its inlined setValue does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.boiler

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
 * Stores an object taken from a RealmAny as the link in one property of a managed Realm object.
 * First the target must be valid. Then a managed linked object must share the target's realm
 * reference, or an unmanaged one is copied in. Finally a native transport of that reference is
 * written under key, and the allocator behind it is freed afterwards.
 */
class BoilerRealmObjectSetter286(private val obj: RealmObjectReference<out BaseRealmObject>, private val key: PropertyKey, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Unit> {
    override fun invoke(realmValue: RealmAny) {
        // The linked object pulled from realmValue; the var lets an import swap in the managed
        // copy.
        var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // Because this check comes first, an invalid target fails before anything is imported.
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        if (value != null) {
            val valueReference = value.realmObjectReference
            // Managed objects carry a non-null reference.
            if (valueReference != null) {
                // Linking across realm references is refused; such an object causes
                // IllegalArgumentException.
                if (valueReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // An unmanaged object is imported via the owner's live reference with updatePolicy
                // and cache, and its managed copy is used from here on.
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        // Null only for a null value; otherwise it is the managed reference obtained above.
        val transportReference = value?.realmObjectReference
        // This allocator holds the native memory used by the transport.
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, key, allocator.realmObjectTransport(transportReference))
        } finally {
            // The finally block frees that memory even if the write fails.
            allocator.free()
        }
    }
}
