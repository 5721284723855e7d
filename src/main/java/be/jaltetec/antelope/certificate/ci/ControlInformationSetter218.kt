/*
 * Stores the object held in a RealmAny into property key of obj. A managed object is accepted only
 * when it belongs to the same realm reference as obj, and an unmanaged one is first copied into
 * obj's live realm using updatePolicy and cache. The resulting reference, or null, is wrapped in a
 * native transport and written, and the allocator behind that transport is freed afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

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

// Stores the object held by a RealmAny, copying it into the realm first when unmanaged.
class ControlInformationSetter218(
    val obj: RealmObjectReference<out BaseRealmObject>,
    val key: PropertyKey,
    val updatePolicy: UpdatePolicy,
    val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {

    override fun invoke(realmValue: RealmAny) {
        var element: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // Validity is checked before mediator and owner are read, so an invalid parent fails here
        // before any copy is made.
        obj.checkValid()
        val mediator = obj.mediator
        val parent = obj.owner
        if (element != null) {
            val managedReference = element.realmObjectReference
            // A managed object whose owner differs from obj's owner fails the require below with
            // IllegalArgumentException.
            if (managedReference != null) {
                // Is a managed object
                require(managedReference.owner == parent) {
                    "Cannot import an outdated object. Use findLatest(object) to find an\n" +
                        "up-to-date version of the object in the given context before importing\n" +
                        "it."
                }
            } else {
                element = copyToRealm(
                    mediator,
                    parent.asValidLiveRealmReference(),
                    element,
                    updatePolicy,
                    cache,
                )
            }
        }
        // A null element gives a null reference, so the property is written with a null object
        // transport.
        val elementReference = element?.realmObjectReference
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(
                obj,
                key,
                allocator.realmObjectTransport(elementReference),
            )
        } finally {
            // Freed in finally so the transport's native memory is released even if the write
            // throws.
            allocator.free()
        }
    }
}
