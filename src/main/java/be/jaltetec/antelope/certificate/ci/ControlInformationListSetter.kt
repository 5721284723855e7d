/*
 * Replaces the contents of one list property of a ControlInformation row: it gets the native list
 * at the property key, empties it and inserts every element of the stored value from index 0,
 * returning what insertAll returns. The suppression allows calls to Realm's internal members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.RealmAny

class ControlInformationListSetter(
    private val obj: RealmObjectReference<ControlInformation>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Any {
    override fun invoke(realmValue: RealmAny): Any {
        val childPointer = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Without this clear, an old list [x, y] followed by [p] would give [p, x, y].
        RealmInterop.realm_list_clear(childPointer)

        return realmAnyListOperator(
            obj.mediator,
            obj.owner,
            childPointer,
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
