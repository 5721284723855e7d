/*
 * Replaces a dictionary property of a managed object with the entries of the RealmAny dictionary
 * given at construction. invoke opens the dictionary at the property key and clears it, so no old
 * keys survive. It then puts every entry through a RealmAny map operator, passing on the update
 * policy and cache.
 */
package be.jaltetec.antelope.certificate.shutdown

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class RealmMapSetter(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        val mapPtr: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clear the map first, then add all the given values
        RealmInterop.realm_dictionary_clear(mapPtr)
        val mapOperator = realmAnyMapOperator(
            obj.mediator,
            obj.owner,
            mapPtr,
            false,
            false
        )
        // A value that is not a RealmAny fails the cast here, after the dictionary has already
        // been cleared.
        mapOperator.putAll(
            (value as RealmAny).asDictionary(),
            updatePolicy,
            cache
        )
    }
}
