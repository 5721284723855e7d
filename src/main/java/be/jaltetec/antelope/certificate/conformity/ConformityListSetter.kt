/*
 * Replaces the list under one property key of a managed Conformity with the elements of the
 * RealmAny captured at construction. It then returns whatever the list operator's insertAll
 * returns.
 */
package be.jaltetec.antelope.certificate.conformity

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class ConformityListSetter internal constructor(
    private val obj: RealmObjectReference<Conformity>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Any? {
    override fun invoke(realmValue: RealmAny): Any? {
        val primitiveValuesList = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Cleaning potential existing values
        RealmInterop.realm_list_clear(primitiveValuesList)
        // The list was just cleared, so inserting at index 0 leaves the elements in the captured
        // list's order. The value must be a RealmAny holding a list, otherwise the cast throws.
        return realmAnyListOperator(
            obj.mediator,
            obj.owner,
            primitiveValuesList,
            false,
            false
        ).insertAll(
            0,
            (value as RealmAny).asList(),
            updatePolicy,
            cache
        )
    }
}
