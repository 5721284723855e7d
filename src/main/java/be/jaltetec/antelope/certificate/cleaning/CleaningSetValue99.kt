/*
 * Replaces a list-valued property of a managed Cleaning with the elements of a RealmAny list. It
 * creates a fresh native list for the key and clears it. It then inserts every element from index
 * zero through a RealmAny list operator, using the given update policy and cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.cleaning

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.RealmAny

/**
 * Replaces the list held in the property [key] of [obj] with the elements of the
 * [RealmAny] list [value].
 */
internal class CleaningSetValue99(
    private val obj: RealmObjectReference<Cleaning>,
    private val key: PropertyKey,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache,
) : (RealmAny) -> Any {
    @Suppress("SpreadOperator")
    override fun invoke(realmValue: RealmAny): Any {
        val realmListPointer = RealmInterop.realm_set_list(obj.objectPointer, key)
        // The list is cleared first, so no old elements remain ahead of the inserted ones.
        RealmInterop.realm_list_clear(realmListPointer)
        val mediator = obj.mediator
        val realm = obj.owner
        val realmListOperator = realmAnyListOperator(
            mediator,
            realm,
            realmListPointer,
            false,
            false
        )
        // The stored value, not the invoke argument, supplies the elements, and a value that is
        // not a RealmAny fails at the cast. The result of insertAll is returned as is.
        return realmListOperator.insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
