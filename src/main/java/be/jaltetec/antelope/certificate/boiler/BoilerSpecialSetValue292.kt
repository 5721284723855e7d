/*
 * Replaces a dictionary-valued property of a stored object with the entries of a RealmAny
 * dictionary. On each call it sets a new dictionary in the property found by key, clears it, and
 * puts every entry of the value given at construction through a RealmAny map operator. The invoke
 * argument is not read.
 */
package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.RealmAny

class BoilerSpecialSetValue292(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        // Replace the stored dictionary with the entries of the given RealmAny dictionary
        val pointer = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // After the clear only the keys from value are present, so a key left out of value is
        // gone.
        RealmInterop.realm_dictionary_clear(pointer)
        val mapOperator = realmAnyMapOperator(
            obj.mediator,
            obj.owner,
            pointer,
            false,
            false
        )
        // A value that is not a RealmAny fails the cast; updatePolicy and cache go through to
        // putAll unchanged.
        mapOperator.putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
