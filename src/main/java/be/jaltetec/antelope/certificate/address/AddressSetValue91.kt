/*
 * Replaces a list property of a managed Address with the list held by the captured value. The
 * native list for the key is obtained, emptied, and refilled starting at index 0 through a
 * RealmAny list operator.
 */
package be.jaltetec.antelope.certificate.address

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.RealmAny

internal class AddressSetValue91(
    private val obj: RealmObjectReference<Address>,
    private val key: PropertyKey,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache,
) : (RealmAny) -> Any? {
    override fun invoke(realmValue: RealmAny): Any? {
        val nativePointer = RealmInterop.realm_set_list(obj.objectPointer, key)
        // Emptying first means the list ends up with only the new elements, not the old ones plus
        // the new.
        RealmInterop.realm_list_clear(nativePointer)
        val operator = realmAnyListOperator(
            obj.mediator,
            obj.owner,
            nativePointer,
            false,
            false,
        )
        // The source list is the captured value, not the invoke argument; a null value throws at
        // the !! once the list is already cleared, and insertAll's result is returned.
        return operator.insertAll(
            0,
            (value as RealmAny?)!!.asList(),
            updatePolicy,
            cache,
        )
    }
}
