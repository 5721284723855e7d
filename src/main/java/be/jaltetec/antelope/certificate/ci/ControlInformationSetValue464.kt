/*
 * Sets a dictionary property of a managed object to the entries of the RealmAny given at
 * construction, ignoring the invoke argument. The native dictionary is emptied first, so old keys
 * absent from the new value do not survive, and putAll stores each entry as a RealmAny.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.RealmAny

internal class ControlInformationSetValue464(
    private val obj: RealmObjectReference<*>,
    private val key: PropertyKey,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache,
) : (RealmAny) -> Unit {

    override fun invoke(realmValue: RealmAny) {
        // If value is null or not a RealmAny the later cast throws, after the dictionary has been
        // cleared.
        val nativePointer = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
        // Clear existing values if any
        RealmInterop.realm_dictionary_clear(nativePointer)
        // Take all the normal map operation (insert, set, etc.) on the dictionary
        // but set them as RealmAnys
        realmAnyMapOperator(
            obj.mediator,
            obj.owner,
            nativePointer,
            false,
            false
        ).putAll(
            (value as RealmAny).asDictionary(),
            updatePolicy,
            cache
        )
    }
}
