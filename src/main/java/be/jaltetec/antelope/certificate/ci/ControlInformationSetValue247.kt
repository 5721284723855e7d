/*
 * Replaces the whole contents of one list property of a managed object with the list held in the
 * captured value, and returns what insertAll reports.
 */
package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

internal class ControlInformationSetValue247(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Any? {
    override fun invoke(realmValue: RealmAny): Any? { val operatorPointer = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
    // Clearing first leaves exactly the new elements: old [a, b] and new [x, y] end as [x, y], not
    // [a, b, x, y].
    RealmInterop.realm_list_clear(operatorPointer)
    // A null or non-RealmAny value makes the cast throw.
    return io.realm.kotlin.internal.realmAnyListOperator(obj.mediator, obj.owner, operatorPointer, false, false).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache) }
}
