/*
 * Overwrites the property identified by key on a managed object with a list, filled from the
 * RealmAny captured at construction.
 */
package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

public class ControlInformationAnyListSetter3(
    private val `obj`: RealmObjectReference<*>,
    private val key: Long,
    private val `value`: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Any?> {
    public override fun invoke(realmValue: RealmAny): Any? {
        // realm_set_list makes the property a list and returns its native handle, and the clear
        // and insertAll that follow both act on that same handle, so they must come after it in
        // this order.
        val realmList = RealmInterop.realm_set_list(`obj`.objectPointer, PropertyKey(key))
        RealmInterop.realm_list_clear(realmList)
        return realmAnyListOperator(`obj`.mediator, `obj`.owner, realmList, false, false).insertAll(0,
            (`value` as RealmAny).asList(), updatePolicy, cache)
    }
}
