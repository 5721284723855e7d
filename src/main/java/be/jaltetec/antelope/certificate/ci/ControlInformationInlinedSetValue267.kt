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
 * Replaces the list in property `$key` of `$obj` with the elements of `$value` and returns what
 * insertAll yields. It gets a native list handle, clears it, wraps it in a RealmAny list operator
 * and fills it.
 */
class ControlInformationInlinedSetValue267(val `$obj`: RealmObjectReference<*>, val `$key`: Long, val `$value`: Any?, val `$updatePolicy`: UpdatePolicy, val `$cache`: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Any> {
    override fun invoke(realmValue: RealmAny): Any {
        val operatorPointer = RealmInterop.realm_set_list(`$obj`.objectPointer, PropertyKey(`$key`))
        RealmInterop.realm_list_clear(operatorPointer)
        val realmList = realmAnyListOperator(`$obj`.mediator, `$obj`.owner, operatorPointer, false, false)
        // Inserting at index 0 into the emptied list keeps source order: [a, b] becomes [a, b]. A
        // non-RealmAny `$value` throws after the clear.
        return realmList.insertAll(0, (`$value` as RealmAny).asList(), `$updatePolicy`, `$cache`)
    }
}
