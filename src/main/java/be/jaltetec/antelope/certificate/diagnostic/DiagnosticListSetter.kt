/*
 * Sets a list-valued Diagnostic property from a RealmAny held at construction. The native list is
 * fetched by property key and emptied. The new elements are then inserted through a RealmAny list
 * operator, and insertAll's result is returned to the caller.
 */
package be.jaltetec.antelope.certificate.diagnostic

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

// Replaces the list stored under the property key with the elements of the given RealmAny value.
class DiagnosticListSetter(
    private val obj: RealmObjectReference<Diagnostic>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Any {
    override fun invoke(realmValue: RealmAny): Any {
        val pointer = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // After clearing, the list is empty, so inserting at index 0 keeps the new elements in
        // their source order.
        RealmInterop.realm_list_clear(pointer)
        // Reads the constructor's value, which must be a RealmAny list. A null or other type
        // throws at the cast.
        return realmAnyListOperator(obj.mediator, obj.owner, pointer, false, false)
            .insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
