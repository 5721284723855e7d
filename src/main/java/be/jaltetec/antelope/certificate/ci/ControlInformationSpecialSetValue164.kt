// Realm internals are called directly, as the generated accessors do
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Replaces a dictionary-typed property, selected by column key, on a managed object with the
 * dictionary in the captured value. invoke fetches the native map via realm_set_dictionary and
 * clears it. It then copies every entry of value.asDictionary() in through a RealmAny map
 * operator, using updatePolicy and the shared cache.
 */
class ControlInformationSpecialSetValue164(
    private val obj: RealmObjectReference<BaseRealmObject>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) :
    (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        val pointer: NativePointer<RealmMapT> =
            RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // putAll only adds or overwrites entries, so this clear is what removes keys absent from
        // the new dictionary.
        RealmInterop.realm_dictionary_clear(pointer)
        // The argument to invoke is unused. value is cast to RealmAny after the map is emptied, so
        // it must be a non-null RealmAny.
        realmAnyMapOperator(
            obj.mediator,
            obj.owner,
            pointer,
            false,
            false
        ).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
