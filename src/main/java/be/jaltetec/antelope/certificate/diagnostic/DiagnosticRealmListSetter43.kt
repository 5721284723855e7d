/*
 * Replaces the whole contents of one list property on a managed object with the elements of a
 * captured RealmAny value. It uses Realm's internal interop and list operator, returning whatever
 * insertAll reports.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.diagnostic

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.RealmAny

internal class DiagnosticRealmListSetter43(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache,
) : (RealmAny) -> Any {
    override operator fun invoke(realmValue: RealmAny): Any {
        val ptr = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Clearing before inserting at index 0 makes the list hold exactly the new elements in
        // order: old [a, b, c] with new [x, y] ends as [x, y].
        RealmInterop.realm_list_clear(ptr)
        return realmAnyListOperator(obj.mediator, obj.owner, ptr, false, false).insertAll(
            0,
            (value as RealmAny).asList(),
            updatePolicy,
            cache
        )
    }
}
