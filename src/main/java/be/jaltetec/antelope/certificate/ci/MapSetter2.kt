/*
 * Replaces a dictionary property of a managed object with the entries of a RealmAny dictionary, as
 * a function object that takes a RealmAny. The target object, property key, source value, update
 * policy and copy cache are fixed at construction, and each call rewrites the stored dictionary.
 */
package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.RealmAny

public class MapSetter2(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        val dictPtr = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing first means only the new entries remain afterwards.
        RealmInterop.realm_dictionary_clear(dictPtr)
        val dict =
            realmAnyMapOperator(
                obj.mediator,
                obj.owner,
                dictPtr,
                false,
                false
            )
        // The update policy and cache travel with the entries; the cast throws if value is null or
        // not a RealmAny.
        dict.putAll(
            (value as RealmAny).asDictionary(),
            updatePolicy,
            cache
        )
    }
}
