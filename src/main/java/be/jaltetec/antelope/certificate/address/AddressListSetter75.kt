/*
 * Builds a callback that replaces one list property of an Address object, picked by numeric
 * property key, with the elements of a list wrapped in a RealmAny.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.address

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class AddressListSetter75(private val obj: RealmObjectReference<Address>, private val key: Long, private val value: Any, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Any> {
    // Replaces the list property's elements with the list held by [value].
    override operator fun invoke(realmValue: RealmAny): Any {
        val list = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Clearing before inserting at index 0 leaves the new list in the source's order with no
        // old elements.
        RealmInterop.realm_list_clear(list)
        // Returns insertAll's own result, boxed as Any.
        return (realmAnyListOperator(obj.mediator, obj.owner, list, false, false).insertAll(0, (value as RealmAny).asList() as Collection<RealmAny?>, updatePolicy = updatePolicy, cache = cache) as Any)
    }
}
