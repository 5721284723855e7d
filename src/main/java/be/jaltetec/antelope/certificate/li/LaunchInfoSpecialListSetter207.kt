/*
 * Writes a captured RealmAny list into one property of a managed object as a nested list. The
 * property is set to a list, that list is cleared, and the captured elements are added through the
 * RealmAny list operator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.li

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.RealmAny

// Replaces the stored list with the elements of the captured RealmAny list.
class LaunchInfoSpecialListSetter207(private val obj: RealmObjectReference<*>, private val key: PropertyKey, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: UnmanagedToManagedObjectCache) : (RealmAny) -> Any {
    override fun invoke(realmValue: RealmAny): Any {
        val managedList = RealmInterop.realm_set_list(obj.objectPointer, key)
        RealmInterop.realm_list_clear(managedList)
        // The captured value must be a non-null RealmAny that holds a list. Otherwise the cast or
        // asList fails after the stored list has already been cleared.
        val unmanagedList = (value as RealmAny).asList()
        // Inserting at index 0 of the emptied list keeps the captured order, so [x, y] is stored
        // as [x, y].
        return realmAnyListOperator(obj.mediator, obj.owner, managedList, false, false).insertAll(0, unmanagedList, updatePolicy, cache)
    }
}
