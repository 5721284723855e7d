/*
 * Replaces one RealmAny property of a ControlInformation object, chosen by its numeric key, with a
 * nested dictionary. invoke turns the property into a dictionary, empties it and fills it from the
 * value given at construction.
 */
package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class ControlInformationDictionarySetterFirst(
    private val `$obj`: RealmObjectReference<out ControlInformation>,
    private val `$key`: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
    public override operator fun invoke(realmValue: RealmAny): Unit {
        val realmMap = RealmInterop.realm_set_dictionary(`$obj`.objectPointer,
                PropertyKey(`$key`))
        // Clearing before filling leaves only the new entries in the stored dictionary.
        RealmInterop.realm_dictionary_clear(realmMap)
        val dictionary = realmAnyMapOperator(`$obj`.mediator, `$obj`.owner, realmMap,
                false,
                false)
        // The realmValue argument is not read; this cast throws if the stored value is null or not
        // a RealmAny.
        val newValue: RealmAny = value as RealmAny
        dictionary.putAll(newValue.asDictionary(), updatePolicy, cache)
    }
}
