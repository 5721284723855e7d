/*
 * Turns a list-holding RealmAny into the content of a Diagnostic property, working on the native
 * list through internal Realm APIs that the file-level suppression makes reachable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.diagnostic

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.RealmAny

// Replaces the list held by the property with the elements of the given RealmAny list.
public class DiagnosticSetValueList(
    private val obj: RealmObjectReference<Diagnostic>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : Function1<RealmAny, Any?> {
    override fun invoke(realmAny: RealmAny): Any? {
        // Gets the native list for the property key; this pointer serves both the clear and the
        // insert below.
        val nativePointer: NativePointer<RealmListT> = RealmInterop.realm_set_list(
            obj.objectPointer,
            PropertyKey(key)
        )
        // Emptying the list first makes insertion at index 0 yield exactly the new elements:
        // replacing [a, b] with [x, y, z] leaves [x, y, z].
        RealmInterop.realm_list_clear(nativePointer)

        val operator = realmAnyListOperator(
            obj.mediator,
            obj.owner,
            nativePointer,
            false,
            false
        )
        // Returns whatever insertAll reports; the elements come from the constructor's value cast
        // to RealmAny, with updatePolicy and cache passed through.
        return operator.insertAll(
            0,
            (value as RealmAny).asList(),
            updatePolicy,
            cache
        )
    }
}
