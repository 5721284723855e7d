// Accesses Realm's internal API.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Replaces the dictionary held by property `$key` of `$obj` with the entries of `$value`: it gets
 * a native dictionary handle, empties it, wraps it in a RealmAny map operator and puts every
 * entry. The old entries are therefore replaced, not merged.
 */
class ControlInformationInlinedSetValue264(val `$obj`: RealmObjectReference<*>, val `$key`: Long, val `$value`: Any?, val `$updatePolicy`: UpdatePolicy, val `$cache`: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Unit> {
    override fun invoke(realmValue: RealmAny) {
        val operatorPointer = RealmInterop.realm_set_dictionary(`$obj`.objectPointer, PropertyKey(`$key`))
        RealmInterop.realm_dictionary_clear(operatorPointer)
        val realmMap = realmAnyMapOperator(`$obj`.mediator, `$obj`.owner, operatorPointer, false, false)
        // The cast runs after the clear, so a null or non-RealmAny `$value` throws with the
        // dictionary already emptied.
        realmMap.putAll((`$value` as RealmAny).asDictionary(), `$updatePolicy`, `$cache`)
    }
}
