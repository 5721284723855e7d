/*
 * Replaces a list property of a managed Certification with the list held in the value given at
 * construction. invoke gets the native list for the property key, clears it, then inserts the new
 * elements, returning whatever insertAll returns.
 */
package be.jaltetec.antelope.certificate

import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.RealmAny

class RealmListSetter11(private val `$obj`: RealmObjectReference<Certification>, private val `$key`: Long, private val `$value`: Any?, private val `$updatePolicy`: UpdatePolicy, private val `$cache`: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Any? {
    override operator fun invoke(realmValue: RealmAny): Any? {
        return run {
            val listPtr = RealmInterop.realm_set_list(`$obj`.objectPointer, PropertyKey(`$key`))
            // Clearing first means the result holds only the new elements; without it they would
            // be added beside the old ones.
            RealmInterop.realm_list_clear(listPtr)
            // Inserting at index 0 into the emptied list keeps the source order, so [a, b] is
            // stored as [a, b].
            realmAnyListOperator(`$obj`.mediator, `$obj`.owner, listPtr, false, false).insertAll(0, (`$value` as RealmAny).asList(), `$updatePolicy`, `$cache`)
        }
    }
}
