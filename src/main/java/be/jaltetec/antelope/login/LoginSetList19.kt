/*
 * Overwrites a mixed property of a managed object with a list, then fills it from the elements
 * held in value and returns whatever insertAll returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.login

import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.RealmAny

internal class LoginSetList19(private val obj: RealmObjectReference<*>, private val key: kotlin.Long, private val value: kotlin.Any, private val updatePolicy: io.realm.kotlin.UpdatePolicy, private val cache: kotlin.collections.MutableMap<io.realm.kotlin.types.BaseRealmObject, io.realm.kotlin.types.BaseRealmObject>): Function1<RealmAny, Any> {
    override fun invoke(realmValue: io.realm.kotlin.types.RealmAny): Any {
        val nativePointer = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // After the clear the list is empty, so inserting at index 0 keeps value's order: an old
        // [x, y] with value [a, b] ends up as [a, b].
        RealmInterop.realm_list_clear(nativePointer)
        return realmAnyListOperator(obj.mediator, obj.owner, nativePointer,  false,false).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
