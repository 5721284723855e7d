/*
 * Bundles a target object, property key, replacement value, update policy and cache into a
 * function that overwrites one list property through Realm's internal APIs and returns whatever
 * insertAll reports.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.RealmAny

// Replaces the list stored in the property with the elements of the RealmAny list in [value].
class ControlInformationListSetter291(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache,
) : (RealmAny) -> Any {
    override fun invoke(realmValue: RealmAny): Any {
        val ptr = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Clearing first makes this a replacement: stored [x, y, z] with value [p] ends as [p],
        // whereas inserting at index 0 alone would give [p, x, y, z].
        RealmInterop.realm_list_clear(ptr)
        return realmAnyListOperator(obj.mediator, obj.owner, ptr, false, false).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
