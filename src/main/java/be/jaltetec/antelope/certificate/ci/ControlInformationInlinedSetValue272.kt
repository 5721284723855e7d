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
 * Sets the dictionary in property `$key` of `$obj` to exactly the entries of `$value`. It fetches
 * a native dictionary handle, clears it, wraps it in a RealmAny map operator and puts each entry
 * from the source.
 */
class ControlInformationInlinedSetValue272(val `$obj`: RealmObjectReference<*>, val `$key`: Long, val `$value`: Any?, val `$updatePolicy`: UpdatePolicy, val `$cache`: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Unit> {
    override fun invoke(realmValue: RealmAny) {
        val operatorPointer = RealmInterop.realm_set_dictionary(`$obj`.objectPointer, PropertyKey(`$key`))
        RealmInterop.realm_dictionary_clear(operatorPointer)
        val realmMap = realmAnyMapOperator(`$obj`.mediator, `$obj`.owner, operatorPointer, false, false)
        // Because the cast follows the clear, a null or non-RealmAny `$value` throws after the old
        // entries are already gone.
        realmMap.putAll((`$value` as RealmAny).asDictionary(), `$updatePolicy`, `$cache`)
    }
}
