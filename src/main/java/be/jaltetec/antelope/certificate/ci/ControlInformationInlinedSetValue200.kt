/*
 * Replaces a dictionary property of a managed ControlInformation with the entries of the RealmAny
 * stored in the value field. The argument passed to invoke is unused, and putAll receives the
 * update policy and cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

// Replaces the dictionary in the property with the entries of the RealmAny dictionary value.
class ControlInformationInlinedSetValue200(private val obj: RealmObjectReference<ControlInformation>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>)  :  (RealmAny) -> Unit   {

    override fun invoke(realmValue: RealmAny)   {
        val dict = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing first keeps old keys from lingering next to the new entries.
        RealmInterop.realm_dictionary_clear(dict)
        realmAnyMapOperator(obj.mediator, obj.owner, dict, false, false).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
