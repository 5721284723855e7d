// Accesses Realm's internal API.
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

/**
 * Stores the object held by a RealmAny into property `$key` of `$obj`. The object is resolved to a
 * managed reference, and unmanaged objects are copied into `$obj`'s realm with `$updatePolicy` and
 * `$cache`. The reference is then marshalled through a temporary native allocator and written by
 * key. The allocator is released whether or not the write succeeds.
 */
class ControlInformationInlinedSetValue266(val `$obj`: RealmObjectReference<*>, val `$key`: Long, val `$updatePolicy`: UpdatePolicy, val `$cache`: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Unit> {
    override fun invoke(realmValue: RealmAny) {
        val realmObject: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // This fails before the mediator and owner are read if `$obj` is no longer valid.
        `$obj`.checkValid()
        val mediator = `$obj`.mediator
        val realm = `$obj`.owner
        // Unmanaged objects are copied into the realm; managed ones must belong to the same version.
        val obj: RealmObjectReference<*>? = realmObject?.let {
            // The when branches on whether the object already has a managed reference. A null
            // object skips this block, so obj stays null and is passed to the transport as is.
            when (val objectReference = it.realmObjectReference) {
                null -> copyToRealm(mediator, realm.asValidLiveRealmReference(), it, `$updatePolicy`, `$cache`)
                else ->
                    if (objectReference.owner != realm) {
                        // For example, an object read from another realm instance or version has a
                        // different owner and is rejected here instead of being linked.
                        throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                    } else {
                        it
                    }
            }
        }?.realmObjectReference
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            val operatorPointer = allocator.realmObjectTransport(obj)
            RealmObjectHelper.setValueTransportByKey(`$obj`, PropertyKey(`$key`), operatorPointer)
        } finally {
            allocator.free()
        }
    }
}
