/*
 * Replaces a property of a managed object with a new native list and fills it from the RealmAny
 * held in value. The call returns whatever insertAll returns. The list is cleared before filling,
 * so afterwards it holds only the elements of value, in their order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

internal class ControlInformationSpecialSetValue351(
    private val obj: RealmObjectReference<out BaseRealmObject>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Any {
    override fun invoke(realmValue: RealmAny): Any {
        val nPointer: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        RealmInterop.realm_list_clear(nPointer)
        val operator =
            realmAnyListOperator(obj.mediator, obj.owner, nPointer, false, false)
        // The cast throws ClassCastException if value is not a RealmAny. Inserting at index 0 into
        // the empty list puts a two-element list at indices 0 and 1.
        return operator.insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
