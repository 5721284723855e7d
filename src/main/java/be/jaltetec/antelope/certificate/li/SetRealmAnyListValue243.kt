/*
 * Overwrites a list property of a managed object with the elements of the RealmAny kept from
 * construction. It gets a native list handle, empties it, and inserts the new elements from index
 * 0 through the RealmAny list operator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.li

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.types.RealmAny

class SetRealmAnyListValue243(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any, private val updatePolicy: UpdatePolicy, private val cache: UnmanagedToManagedObjectCache) : Function1<RealmAny, Any> { override fun invoke(realmValue: RealmAny): Any {
        val listPtr: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Because the list is emptied first, inserting at 0 yields exactly the new elements; for
        // example, old [a, b] and new [c] give [c].
        RealmInterop.realm_list_clear(listPtr)
        val asList = realmAnyListOperator(obj.mediator, obj.owner, listPtr, false, false)
        return asList.insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
