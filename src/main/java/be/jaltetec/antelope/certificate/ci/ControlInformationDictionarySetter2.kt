/*
 * Replaces the contents of one dictionary property of a ControlInformation row: it gets the native
 * dictionary at the property key, empties it and puts in every entry of the stored value. The
 * suppression allows calls to Realm's internal members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.RealmAny

class ControlInformationDictionarySetter2(
    private val obj: RealmObjectReference<ControlInformation>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        val childPointer = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing first gives replace semantics: with old entries {a, b} and a new map {a}, the
        // result is {a}, not {a, b}.
        RealmInterop.realm_dictionary_clear(childPointer)
        realmAnyMapOperator(
            obj.mediator,
            obj.owner,
            childPointer,
            false,
            false
        ).putAll(
            (value as RealmAny).asDictionary(),
            updatePolicy,
            cache
        )
    }
}
