/*
 * Replaces the dictionary under one property key of a managed Conformity with the entries of the
 * RealmAny captured at construction. invoke fetches the native dictionary, empties it, then
 * refills it through the library's RealmAny map operator.
 */
package be.jaltetec.antelope.certificate.conformity

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class ConformityDictionarySetter internal constructor(
    private val obj: RealmObjectReference<Conformity>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        val primitiveValuesMap = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Cleaning potential existing values
        RealmInterop.realm_dictionary_clear(primitiveValuesMap)
        // The captured value must be a RealmAny holding a dictionary, otherwise the cast throws;
        // the update policy and cache pass to putAll unchanged.
        realmAnyMapOperator(
            obj.mediator,
            obj.owner,
            primitiveValuesMap,
            false,
            false
        ).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
