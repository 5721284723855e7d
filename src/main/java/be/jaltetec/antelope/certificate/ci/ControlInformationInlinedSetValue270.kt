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
 * Writes the object wrapped in a RealmAny into property `$key` of `$obj`. An unmanaged object is
 * first copied into `$obj`'s realm using `$updatePolicy` and `$cache`, while a managed one must
 * share `$obj`'s owner. The resulting reference is marshalled through a temporary native
 * allocator, which the finally block frees even when the write throws.
 */
class ControlInformationInlinedSetValue270(val `$obj`: RealmObjectReference<*>, val `$key`: Long, val `$updatePolicy`: UpdatePolicy, val `$cache`: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Unit> {
    override fun invoke(realmValue: RealmAny) {
        val realmObject: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // The check runs before the mediator and owner are read, so an invalid `$obj` fails here.
        `$obj`.checkValid()
        val mediator = `$obj`.mediator
        val realm = `$obj`.owner
        // Unmanaged objects are copied into the realm; managed ones must belong to the same version.
        val obj: RealmObjectReference<*>? = realmObject?.let {
            // A null object bypasses this block, so obj is null and goes to the transport
            // unchanged. Otherwise the branch depends on whether the object is already managed.
            when (val objectReference = it.realmObjectReference) {
                null -> copyToRealm(mediator, realm.asValidLiveRealmReference(), it, `$updatePolicy`, `$cache`)
                else ->
                    if (objectReference.owner != realm) {
                        // For example, an object taken from a different realm instance or version
                        // has another owner and is refused rather than linked.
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
