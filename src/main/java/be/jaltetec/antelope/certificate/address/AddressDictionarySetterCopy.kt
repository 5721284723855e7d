/*
 * Replaces a dictionary property of a managed Address. invoke finds the property by its numeric
 * key, empties the dictionary, then puts every entry of the stored value into it using the owner's
 * mediator, update policy and object cache. The entries come from the value field, which must hold
 * a non-null RealmAny dictionary or the cast throws.
 */
package be.jaltetec.antelope.certificate.address

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.RealmAny

class AddressDictionarySetterCopy(val obj: RealmObjectReference<be.jaltetec.antelope.certificate.address.Address>, val key: Long, val value: Any?, val updatePolicy: UpdatePolicy, val cache: UnmanagedToManagedObjectCache) : Function1<RealmAny, Unit> {
    override fun invoke(realmValue: RealmAny) {
        val dictionaryReference = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        val dictionary = dictionaryReference
        // Emptying the dictionary first turns the put into a full replace, so keys absent from the
        // new map do not linger.
        RealmInterop.realm_dictionary_clear(dictionary)
        val collection = dictionaryReference
        val collectionMediator = obj.mediator
        val collectionOwner = obj.owner
        realmAnyMapOperator(collectionMediator, collectionOwner, collection, false, false).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
