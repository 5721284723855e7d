/*
 * Replaces the whole contents of one dictionary property on a managed object with the entries of a
 * captured RealmAny value. The file-level suppression is what lets it call Realm's internal
 * interop and map operator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.diagnostic

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.RealmAny

internal class DiagnosticRealmDictionarySetter44(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache,
) : (RealmAny) -> Unit {
    override operator fun invoke(realmValue: RealmAny) {
        val ptr = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing first makes the write a replacement rather than a merge: old {a: 1} with new
        // {b: 2} ends as {b: 2}, not {a: 1, b: 2}.
        RealmInterop.realm_dictionary_clear(ptr)
        realmAnyMapOperator(obj.mediator, obj.owner, ptr, false, false).putAll(
            (value as RealmAny).asDictionary(),
            updatePolicy,
            cache
        )
    }
}
