/*
 * Replaces the list stored in a RealmAny property of a managed object with the list inside the
 * value given at construction. When invoked as a function, it gets a list pointer for the
 * property, clears that list, and then inserts the new elements at index 0. The insert uses the
 * stored update policy and the cache of objects already copied.
 */
package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

// Replaces the list stored in a RealmAny property with the elements of the new value
class ControlInformationRealmListSetter(
    private val obj: RealmObjectReference<*>,
    private val key: PropertyKey,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Any {
    override fun invoke(realmValue: RealmAny): Any {
        val listPtr: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, key)
        // Clearing first means that, after the insert, only the new elements remain in the list.
        RealmInterop.realm_list_clear(listPtr)
        // The value is cast to RealmAny, so a value of any other type throws ClassCastException;
        // the result of insertAll is returned.
        return realmAnyListOperator(obj.mediator, obj.owner, listPtr, false, false)
            .insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
