/*
 * Overwrites one dictionary property of a managed Realm object through Realm's internal interop
 * API, which the file-level suppression of visibility errors makes reachable. Getting the native
 * dictionary, emptying it and putting the new entries all happen in one call, in that order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.signature

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.RealmAny

// Replaces the dictionary stored under the property with the entries of the given RealmAny dictionary.
class MapValueSetter52(
    private val obj: RealmObjectReference<*>,
    private val key: PropertyKey,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache,
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        val dictionaryPtr: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
        // Clearing first means keys missing from the new dictionary do not survive from the old
        // one.
        RealmInterop.realm_dictionary_clear(dictionaryPtr)
        val operator = realmAnyMapOperator(obj.mediator, obj.owner, dictionaryPtr, false, false)
        // Entries come from the constructor's value, which must be a RealmAny holding a
        // dictionary, or the cast or asDictionary throws; the update policy and cache go on to the
        // put.
        operator.putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
