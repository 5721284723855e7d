/*
 * Replaces a dictionary property of a managed Address with the dictionary held by the captured
 * value. The native dictionary for the key is obtained, emptied, and refilled through a RealmAny
 * map operator.
 */
package be.jaltetec.antelope.certificate.address

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.RealmAny

internal class AddressSetValue84(
    private val obj: RealmObjectReference<Address>,
    private val key: PropertyKey,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache,
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        val nativePointer = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
        // Clearing first leaves only the new entries, so keys absent from the new dictionary do
        // not survive.
        RealmInterop.realm_dictionary_clear(nativePointer)
        val operator = realmAnyMapOperator(
            obj.mediator,
            obj.owner,
            nativePointer,
            false,
            false,
        )
        // Entries come from the captured value, not the invoke argument; a null value throws at
        // the !! after the dictionary has already been cleared.
        operator.putAll(
            (value as RealmAny?)!!.asDictionary(),
            updatePolicy,
            cache,
        )
    }
}
