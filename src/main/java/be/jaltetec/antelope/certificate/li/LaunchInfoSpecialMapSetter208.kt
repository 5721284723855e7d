/*
 * Writes a captured RealmAny dictionary into one property of a managed object as a nested
 * dictionary. The property is set to a dictionary, which is cleared and then filled through the
 * RealmAny map operator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.li

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.RealmAny

// Replaces the stored dictionary with the entries of the captured RealmAny dictionary.
class LaunchInfoSpecialMapSetter208(private val obj: RealmObjectReference<*>, private val key: PropertyKey, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: UnmanagedToManagedObjectCache) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        val managedMap = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
        // Emptying first makes the stored keys exactly the captured keys, with no stale entries
        // kept.
        RealmInterop.realm_dictionary_clear(managedMap)
        // The captured value must be a non-null RealmAny that holds a dictionary. Otherwise this
        // fails after the clear, leaving the stored dictionary empty.
        val unmanagedMap = (value as RealmAny).asDictionary()
        realmAnyMapOperator(obj.mediator, obj.owner, managedMap, false, false).putAll(unmanagedMap, updatePolicy, cache)
    }
}
