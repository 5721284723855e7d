/*
 * Overwrites a list property of a managed ControlInformation with the elements of a RealmAny list
 * held at construction. The class is used as a callback that takes a RealmAny and returns the
 * result of the insert.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class ControlInformationListSetter243(private val obj: RealmObjectReference<ControlInformation>, private val key: PropertyKey, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Any {
    override fun invoke(realmValue: RealmAny): Any {
        // The native list for the property must be obtained first, because the clear and the
        // insert both work on this pointer.
        val nativePointer = RealmInterop.realm_set_list(obj.objectPointer, key)
        // Replace the stored list with the elements of the RealmAny list
        RealmInterop.realm_list_clear(nativePointer)
        // Inserts at index 0 into the list that was just cleared, so stored [a, b] with value [x,
        // y] ends as [x, y]. The value must be a RealmAny holding a list, or the cast or asList
        // throws.
        return realmAnyListOperator(
            obj.mediator,
            obj.owner,
            nativePointer,
            false,
            false
        ).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
