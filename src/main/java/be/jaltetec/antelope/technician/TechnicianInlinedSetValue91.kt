/*
 * Replaces a list property of a managed Realm object with the elements of the RealmAny list
 * captured as value. invoke gets the property's native list and clears it. It then inserts all
 * elements at index 0 through a RealmAny list operator, which applies the stored updatePolicy and
 * cache to any objects that must be copied in.
 */
package be.jaltetec.antelope.technician

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class TechnicianInlinedSetValue91(obj: RealmObjectReference<*>, key: PropertyKey, value: Any, updatePolicy: UpdatePolicy, cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Any> {
    private val obj: RealmObjectReference<*>
    private val key: PropertyKey
    private val value: Any
    private val updatePolicy: UpdatePolicy
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
    public override fun invoke(realmValue: RealmAny): Any {
        // Clearing first means the property ends up holding only the new elements.
        val pointer: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, key)
        RealmInterop.realm_list_clear(pointer)
        // Insertion starts at index 0 of the emptied list, so the source order is kept. The cast
        // fails if value is not a RealmAny, and asList fails if it holds no list.
        return realmAnyListOperator(obj.mediator, obj.owner, pointer, false, false)
            .insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }

    init {
        this.obj = obj
        this.key = key
        this.value = value
        this.updatePolicy = updatePolicy
        this.cache = cache
    }
}
