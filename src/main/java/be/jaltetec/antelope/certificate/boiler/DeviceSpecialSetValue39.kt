/*
 * Writes a list into a RealmAny property of a managed Device: invoke creates a native list under
 * key, empties it, inserts every element of the stored value from index 0 through a RealmAny list
 * operator, and returns what insertAll reports.
 */
package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class DeviceSpecialSetValue39(
    private val obj: RealmObjectReference<Device>,
    private val key: PropertyKey,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Any {

    override fun invoke(realmValue: RealmAny): Any {
        // Replace the property with a new, empty list and fill it from the assigned RealmAny value
        val pointer: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, key)
        // Emptied first, so the list ends up holding only the elements of value.
        RealmInterop.realm_list_clear(pointer)
        val operator = realmAnyListOperator(
            obj.mediator,
            obj.owner,
            pointer,
            false,
            false
        )

        // value must be a RealmAny holding a list; anything else makes this cast or asList throw
        // before any element is inserted.
        @Suppress("UNCHECKED_CAST")
        val asList: List<RealmAny> = (value as RealmAny).asList() as List<RealmAny>

        // Inserting at 0 into the empty list keeps source order: [a, b, c] is stored as [a, b, c].
        return operator.insertAll(0, asList, updatePolicy, cache)
    }
}
