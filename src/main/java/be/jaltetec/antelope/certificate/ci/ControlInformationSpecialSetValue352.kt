/*
 * Replaces a property of a managed object with a new native dictionary, clears it, then copies
 * every entry of the RealmAny dictionary in value into it. updatePolicy and cache are passed on
 * for any objects among the values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

internal class ControlInformationSpecialSetValue352(
    private val obj: RealmObjectReference<out BaseRealmObject>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        val nPointer: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        RealmInterop.realm_dictionary_clear(nPointer)
        val operator =
            realmAnyMapOperator(obj.mediator, obj.owner, nPointer, false, false)
        // The cast throws ClassCastException when value is not a RealmAny. Because putAll runs
        // after the clear, a source with two keys leaves exactly two entries.
        operator.putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
