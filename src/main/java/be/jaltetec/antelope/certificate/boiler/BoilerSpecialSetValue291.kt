/*
 * Replaces a list-valued property of a stored object with the elements of a RealmAny list. On each
 * call it sets a new list in the property found by key, clears it, and inserts the elements of the
 * value given at construction through a RealmAny list operator. The argument passed to invoke is
 * not read.
 */
package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.ListOperator
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.RealmAny

class BoilerSpecialSetValue291(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : (RealmAny) -> Any {
    override fun invoke(realmValue: RealmAny): Any {
        // Replace the stored list with the elements of the given RealmAny list
        val pointer = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Clearing leaves an empty list, so only the inserted elements remain afterwards.
        RealmInterop.realm_list_clear(pointer)
        val operator: ListOperator<RealmAny?> = realmAnyListOperator(
            obj.mediator,
            obj.owner,
            pointer,
            false,
            false,
        )
        // Inserting at index 0 into the empty list keeps the source order, so [x, y, z] is stored
        // as [x, y, z]; a value that is not a RealmAny fails the cast.
        return operator.insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
