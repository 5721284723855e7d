/*
 * Swaps the list held in one property of a managed object for new contents: invoke sets a new list
 * at the property key, empties it, and fills it from the stored value under the stored update
 * policy and cache.
 */
package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

// Replaces the list stored under the property with the elements of the RealmAny list held in value.
internal class BoilerSpecialSetList247(private val obj: RealmObjectReference<out BaseRealmObject>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>): (RealmAny) -> Any {

    override fun invoke(realmValue: RealmAny): Any {
        val rs: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Clearing first means the property ends up holding only the new elements, whatever the
        // returned list already contained.
        RealmInterop.realm_list_clear(rs)
        // Elements come from the value field and are inserted from index 0 in source order; a null
        // or non-RealmAny value fails the cast after the clear, leaving an empty list.
        return realmAnyListOperator(obj.mediator, obj.owner, rs, false, false).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
