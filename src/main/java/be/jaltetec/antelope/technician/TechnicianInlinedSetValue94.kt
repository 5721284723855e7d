/*
 * Sets one property of a managed Realm object to the object held in a RealmAny. invoke validates
 * the target and then puts the value in the target's Realm instance: unmanaged objects are copied
 * in, and objects owned elsewhere are refused. Finally it writes the reference through
 * RealmObjectHelper.setValueTransportByKey. The target, key, policy and cache are stored at
 * construction and used only when invoke runs.
 */
package be.jaltetec.antelope.technician

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class TechnicianInlinedSetValue94(obj: RealmObjectReference<*>, key: PropertyKey, updatePolicy: UpdatePolicy, cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Unit> {
    private val obj: RealmObjectReference<*>
    private val key: PropertyKey
    private val updatePolicy: UpdatePolicy
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
    public override fun invoke(realmValue: RealmAny) {
        // This is mutable so the managed copy made below can take the place of an unmanaged
        // object.
        var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // checkValid throws when the target was deleted or its Realm closed, before any copy or
        // write happens.
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        // Unmanaged objects are copied into the realm first; managed ones must belong to the same version
        if (value != null) {
            val reference = value.realmObjectReference
            if (reference != null) {
                // A managed object from another Realm instance or version is refused rather than
                // linked.
                if (reference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // The cache is shared across the whole operation, so an object reached more than
                // once is copied only once.
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        // The transport value lives in native memory owned by this allocator, and the finally
        // block frees it whether or not the write succeeds.
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, key, allocator.realmObjectTransport(value?.realmObjectReference))
        } finally {
            allocator.free()
        }
    }

    init {
        this.obj = obj
        this.key = key
        this.updatePolicy = updatePolicy
        this.cache = cache
    }
}
