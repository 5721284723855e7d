/*
 * Overwrites a list property of a managed object so that it holds exactly the elements of value,
 * which is treated as a RealmAny list.
 */
package be.jaltetec.antelope.certificate.measurement

import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.RealmAny

class MeasurementSetListValue227(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) :
    Function1<RealmAny, Any> {
    override fun invoke(realmValue: RealmAny): Any {
        val nativePointer = RealmInterop.realm_set_list(
            obj.objectPointer,
            PropertyKey(key),
        )
        // The old entries are removed before inserting, so [p, q] replaced by [a, b] becomes [a,
        // b] rather than [a, b, p, q].
        RealmInterop.realm_list_clear(nativePointer)

        // Elements go in from index 0 in value's order, using the given update policy and cache,
        // and insertAll's result is handed back.
        return realmAnyListOperator(
            mediator = obj.mediator,
            realm = obj.owner,
            nativePointer = nativePointer,
            issueDynamicObject = false,
            issueDynamicMutableObject = false,
        ).insertAll(0, (this.value as RealmAny).asList(), updatePolicy, cache)
    }
}
