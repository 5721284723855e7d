/*
 * Turns a dictionary-holding RealmAny into the content of a Diagnostic property, working on the
 * native dictionary through internal Realm APIs that the file-level suppression makes reachable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.diagnostic

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.RealmAny

// Replaces the dictionary held by the property with the entries of the given RealmAny dictionary.
public class DiagnosticSetValueDictionary(
    private val obj: RealmObjectReference<Diagnostic>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : Function1<RealmAny, Unit> {
    override fun invoke(realmAny: RealmAny) {
        // Gets the native dictionary for the property key; this pointer serves both the clear and
        // the copy below.
        val nativePointer: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(
            obj.objectPointer,
            PropertyKey(key)
        )
        // Clearing first ensures the property ends up holding only the entries copied below.
        RealmInterop.realm_dictionary_clear(nativePointer)
        // Entries are taken from the value given to the constructor, which must be a RealmAny or
        // the cast throws; the caller's updatePolicy and cache are passed on to putAll.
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
