/*
 * Replaces a list property of a managed object with the list inside a RealmAny, as a function
 * object that takes a RealmAny. The target object, property key, source value, update policy and
 * copy cache are fixed at construction, and each call rewrites the stored list.
 */
package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.RealmAny

public class ListSetter2(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Any? {
    override fun invoke(realmValue: RealmAny): Any? {
        val listPtr = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Clearing first means the list ends up holding only the inserted elements.
        RealmInterop.realm_list_clear(listPtr)
        val list =
            realmAnyListOperator(
                obj.mediator,
                obj.owner,
                listPtr,
                false,
                false
            )
        // Inserting at index 0 into the emptied list keeps the source order; the cast throws if
        // value is null or not a RealmAny.
        return list.insertAll(
            0,
            (value as RealmAny).asList(),
            updatePolicy,
            cache
        )
    }
}
