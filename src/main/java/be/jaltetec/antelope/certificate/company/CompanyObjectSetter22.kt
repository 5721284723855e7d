/*
 * Sets one object link on a managed Company by property key. The incoming RealmAny is unwrapped to
 * an object; a managed one must share the Company's owner, while an unmanaged one is first copied
 * into the live realm using the update policy and shared copy cache. The resulting reference is
 * packed into a native transport from a temporary allocator, written through the object helper,
 * and the allocator is then freed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.company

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

class CompanyObjectSetter22(
    private val obj: RealmObjectReference<Company>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        val value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // Runs before any copy, so the target is checked ahead of importing anything.
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        // Managed objects must belong to this realm; unmanaged ones are copied in first.
        val newValue = value?.let {
            val realmObjectReference = it.realmObjectReference
            if (realmObjectReference != null) {
                // An object managed by a different owner, which the message calls outdated, is
                // rejected instead of linked.
                if (realmObjectReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
                it
            } else {
                copyToRealm(mediator, owner.asValidLiveRealmReference(), it, updatePolicy, cache)
            }
        }
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(
                obj,
                PropertyKey(key), allocator.realmObjectTransport(newValue?.realmObjectReference)
            )
        } finally {
            // Freed in finally so the native memory is released even when the write throws.
            allocator.free()
        }
    }
}
