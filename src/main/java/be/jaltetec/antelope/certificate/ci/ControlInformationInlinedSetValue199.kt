/*
 * Overwrites a list property of a managed ControlInformation with the list held in the value
 * field. The property is set to a list, emptied, and refilled from index 0, and the insertAll
 * result is returned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

// Replaces the list in the property with the elements of the RealmAny list value.
class ControlInformationInlinedSetValue199(private val obj: RealmObjectReference<ControlInformation>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>)  :  (RealmAny) -> Any   {

    override fun invoke(realmValue: RealmAny): Any   {
        val list = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Clearing first leaves only the new elements; otherwise old ones would follow them.
        RealmInterop.realm_list_clear(list)
        // The cast throws if value is null or not a RealmAny.
        return realmAnyListOperator(obj.mediator, obj.owner, list, false, false).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
