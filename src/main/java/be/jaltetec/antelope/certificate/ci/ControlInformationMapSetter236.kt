/*
 * Overwrites a dictionary property of a managed ControlInformation with the entries of a RealmAny
 * dictionary held at construction. The class is used as a callback that takes a RealmAny and
 * returns nothing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class ControlInformationMapSetter236(private val obj: RealmObjectReference<ControlInformation>, private val key: PropertyKey, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        // The native dictionary for the property must be obtained first, because the clear and the
        // putAll both work on this pointer.
        val nativePointer = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
        // Replace the stored dictionary with the entries of the RealmAny dictionary
        RealmInterop.realm_dictionary_clear(nativePointer)
        // Puts entries into the dictionary that was just cleared, so stored {a: 1} with value {b:
        // 2} ends as {b: 2}, not {a: 1, b: 2}. The value must be a RealmAny holding a dictionary,
        // or the cast or asDictionary throws.
        realmAnyMapOperator(
            obj.mediator,
            obj.owner,
            nativePointer,
            false,
            false
        ).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
