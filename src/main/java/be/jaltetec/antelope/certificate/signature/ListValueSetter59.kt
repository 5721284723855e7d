/*
 * Overwrites one list property of a managed Realm object through Realm's internal interop API,
 * which the file-level suppression of visibility errors makes reachable. Getting the native list,
 * emptying it and inserting the new elements all happen in one call, in that order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.signature

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.RealmAny

// Replaces the list stored under the property with the elements of the given RealmAny list.
class ListValueSetter59(
    private val obj: RealmObjectReference<*>,
    private val key: PropertyKey,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache,
) : (RealmAny) -> Any {
    override fun invoke(realmValue: RealmAny): Any {
        val listPtr: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, key)
        // Emptying first leaves the property holding only the new elements, with nothing kept from
        // before.
        RealmInterop.realm_list_clear(listPtr)
        val operator = realmAnyListOperator(obj.mediator, obj.owner, listPtr, false, false)
        // Elements come from the constructor's value, which must be a RealmAny holding a list, or
        // the cast or asList throws; inserting at index 0 into the empty list keeps their order.
        return operator.insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
