/*
 * Rewrites a dictionary-valued property on a managed object. invoke gets the native map for the
 * property `key` on `obj`, empties it, and then fills it with the entries of the dictionary held
 * by `value`. `updatePolicy` and `cache` are passed on to the map operator's putAll.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.measurement

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

// Replaces the dictionary stored in the property identified by `key` with the dictionary held by `value`.
internal class DictionaryValueSetter(
    private val obj: RealmObjectReference<BaseRealmObject>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        val dictionaryPointer: NativePointer<RealmMapT> =
            RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing first means keys missing from the new dictionary do not survive, because putAll
        // on its own only adds or overwrites entries.
        RealmInterop.realm_dictionary_clear(dictionaryPointer)
        realmAnyMapOperator(obj.mediator, obj.owner, dictionaryPointer, false, false)
            .putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
