/*
 * Replaces a list property of a managed object with the elements of the RealmAny list given at
 * construction. invoke opens the list at the property key and clears it. It then inserts each
 * element from index zero through a RealmAny list operator, passing on the update policy and
 * cache.
 */
package be.jaltetec.antelope.certificate.shutdown

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class RealmListSetter(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Any {
    override fun invoke(realmValue: RealmAny): Any {
        val listPtr: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Clear the list first, then add all the given values
        RealmInterop.realm_list_clear(listPtr)
        val listOperator = realmAnyListOperator(
            obj.mediator,
            obj.owner,
            listPtr,
            false,
            false
        )
        // A value that is not a RealmAny fails the cast here, after the list has already been
        // cleared.
        return listOperator.insertAll(
            0,
            (value as RealmAny).asList(),
            updatePolicy,
            cache
        )
    }
}
