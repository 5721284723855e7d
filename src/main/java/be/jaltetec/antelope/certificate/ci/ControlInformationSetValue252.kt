/*
 * Replaces the whole contents of one dictionary property of a managed object with the dictionary
 * held in the captured value.
 */
package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

internal class ControlInformationSetValue252(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) { val operatorPointer = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
    // Clearing first drops stale keys: old {a: 1} and new {b: 2} end as {b: 2}, not {a: 1, b: 2}.
    RealmInterop.realm_dictionary_clear(operatorPointer)
    // A null or non-RealmAny value makes the cast throw.
    io.realm.kotlin.internal.realmAnyMapOperator(obj.mediator, obj.owner, operatorPointer, false, false).putAll((value as RealmAny).asDictionary(), updatePolicy, cache) }
}
