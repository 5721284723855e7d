/*
 * Replaces the contents of a list property on a managed Realm object. invoke gets the property's
 * native list, clears it and inserts every element of the list held in value, so the realmValue
 * argument it receives is never read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.RealmAny

/**
 * Replaces a list property with the elements of the list held by [value].
 */
class ListSetter219(
    private val obj: RealmObjectReference<*>,
    private val key: PropertyKey,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache,
) : (RealmAny) -> Any {
    /**
     * The suppression has no effect here because no unchecked generic cast follows; the cast on
     * value is a plain checked cast.
     */
    @Suppress("Unchecked_Cast")
    public override fun invoke(realmValue: RealmAny): Any {
        // Clearing first makes this a replacement: insertAll starts at index 0, so without the
        // clear the old elements would remain after the new ones.
        val listReference = RealmInterop.realm_set_list(obj.objectPointer, key)
            .also { RealmInterop.realm_list_clear(it) }

        // Throws if value is null or not a RealmAny, and asList fails unless it wraps a list;
        // updatePolicy and cache are passed on for the inserted elements.
        return realmAnyListOperator(obj.mediator, obj.owner, listReference, false, false)
            .insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
