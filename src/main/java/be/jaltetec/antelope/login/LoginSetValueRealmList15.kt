/*
 * Sets a list property of a managed Login to the elements of the captured RealmAny value. invoke
 * obtains the native list for the property key, clears it, and then inserts all new elements from
 * index 0. The result of insertAll is returned, and the update policy and cache go to any object
 * copies it makes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.login

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class LoginSetValueRealmList15(
    private val obj: RealmObjectReference<Login>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Any {
    override fun invoke(realmValue: RealmAny): Any {
        val listPtr: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Emptying the list first means the insert replaces the old contents instead of adding to
        // them, so old [p, q] with new [r] becomes [r].
        RealmInterop.realm_list_clear(listPtr)
        // The cast to RealmAny and asList run only after the clear, so a bad value leaves the
        // property as an empty list.
        return realmAnyListOperator(
            obj.mediator,
            obj.owner,
            listPtr,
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
