// Accesses Realm's internal API.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Makes the list in property `$key` of `$obj` hold exactly the elements of `$value`, returning
 * insertAll's result. A native list handle is fetched, cleared, wrapped in a RealmAny list
 * operator and refilled.
 */
class ControlInformationInlinedSetValue271(val `$obj`: RealmObjectReference<*>, val `$key`: Long, val `$value`: Any?, val `$updatePolicy`: UpdatePolicy, val `$cache`: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Any> {
    override fun invoke(realmValue: RealmAny): Any {
        val operatorPointer = RealmInterop.realm_set_list(`$obj`.objectPointer, PropertyKey(`$key`))
        RealmInterop.realm_list_clear(operatorPointer)
        val realmList = realmAnyListOperator(`$obj`.mediator, `$obj`.owner, operatorPointer, false, false)
        // Insertion at index 0 into the cleared list keeps source order: [1, 2] stays [1, 2]. A
        // failed cast leaves the list empty.
        return realmList.insertAll(0, (`$value` as RealmAny).asList(), `$updatePolicy`, `$cache`)
    }
}
