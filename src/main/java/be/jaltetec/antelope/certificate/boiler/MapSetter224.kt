/*
 * Replaces the contents of a dictionary property on a managed Realm object. invoke gets the
 * property's native dictionary, clears it and puts every entry of the dictionary held in value, so
 * the realmValue argument it receives is never read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.RealmAny

/**
 * Replaces a dictionary property with the entries of the dictionary held by [value].
 */
class MapSetter224(
    private val obj: RealmObjectReference<*>,
    private val key: PropertyKey,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache,
) : (RealmAny) -> Unit {
    /**
     * Nothing below needs this suppression; the only cast is a checked cast to RealmAny.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun invoke(realmValue: RealmAny) {
        // Clearing first means keys absent from the new dictionary are removed, because putAll
        // alone would keep them.
        val mapReference = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
            .also { RealmInterop.realm_dictionary_clear(it) }

        // Throws if value is null or not a RealmAny, and asDictionary fails unless it wraps a
        // dictionary; updatePolicy and cache govern the copied values.
        realmAnyMapOperator(obj.mediator, obj.owner, mapReference, false, false)
            .putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
