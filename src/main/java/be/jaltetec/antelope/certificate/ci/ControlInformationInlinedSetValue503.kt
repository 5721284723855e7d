/*
 * Overwrites a list-typed property with the captured RealmAny list. It gets the native list for
 * the key, clears it, and inserts all elements starting at index 0 using Realm's RealmAny list
 * operator. It returns insertAll's result and ignores the realmValue argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.RealmAny

class ControlInformationInlinedSetValue503(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : (RealmAny) -> Any {
    override fun invoke(realmValue: RealmAny): Any {
        val list: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Because the list is cleared first, old elements are replaced rather than kept alongside
        // the new ones.
        RealmInterop.realm_list_clear(list)
        return realmAnyListOperator(obj.mediator, obj.owner, list, false, false).insertAll(
            0,
            (value as RealmAny).asList(),
            updatePolicy,
            cache
        )
    }
}
