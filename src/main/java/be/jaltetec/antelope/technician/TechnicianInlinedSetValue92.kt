/*
 * Replaces a dictionary property of a managed Realm object with the entries of the RealmAny
 * dictionary captured as value. invoke gets the property's native dictionary, clears it, and
 * copies every key-value pair in through a RealmAny map operator using the stored updatePolicy and
 * cache.
 */
package be.jaltetec.antelope.technician

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class TechnicianInlinedSetValue92(obj: RealmObjectReference<*>, key: PropertyKey, value: Any, updatePolicy: UpdatePolicy, cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Unit> {
    private val obj: RealmObjectReference<*>
    private val key: PropertyKey
    private val value: Any
    private val updatePolicy: UpdatePolicy
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
    public override fun invoke(realmValue: RealmAny) {
        val pointer: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
        // Without this clear, keys missing from the new dictionary would remain next to the new
        // entries.
        RealmInterop.realm_dictionary_clear(pointer)
        // The cast fails if value is not a RealmAny, and asDictionary fails if it holds no
        // dictionary.
        realmAnyMapOperator(obj.mediator, obj.owner, pointer, false, false)
            .putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }

    init {
        this.obj = obj
        this.key = key
        this.value = value
        this.updatePolicy = updatePolicy
        this.cache = cache
    }
}
