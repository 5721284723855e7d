/*
 * Replaces a dictionary property of a managed Certification with the dictionary held in the value
 * given at construction. invoke obtains the native dictionary for the property key, empties it,
 * then copies every entry of that value in. Update policy and cache are passed along for any
 * objects among the entries.
 */
package be.jaltetec.antelope.certificate

import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.RealmAny

class RealmDictionarySetter12(private val `$obj`: RealmObjectReference<Certification>, private val `$key`: Long, private val `$value`: Any?, private val `$updatePolicy`: UpdatePolicy, private val `$cache`: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Unit {
    override operator fun invoke(realmValue: RealmAny) {
        run {
            val dictionaryPtr = RealmInterop.realm_set_dictionary(`$obj`.objectPointer, PropertyKey(`$key`))
            // Clearing first makes this a replace rather than a merge: a key missing from the new
            // dictionary does not survive.
            RealmInterop.realm_dictionary_clear(dictionaryPtr)
            // The stored value must be a RealmAny holding a dictionary; any other type makes the
            // cast throw.
            realmAnyMapOperator(`$obj`.mediator, `$obj`.owner, dictionaryPtr, false, false).putAll((`$value` as RealmAny).asDictionary(), `$updatePolicy`, `$cache`)
        }
    }
}
