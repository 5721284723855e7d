// Realm's internal API is used the same way the library's inlined setter does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.delivery

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Replaces a list-typed property of obj with the list from value and returns insertAll's result,
 * as a RealmAny callback.
 */
class DeliveryInformationSpecialSetValue263(
    val obj: RealmObjectReference<*>,
    val key: Long,
    val value: Any?,
    val updatePolicy: UpdatePolicy,
    val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Any? {
    override fun invoke(realmValue: RealmAny): Any? {
        // realm_set_list turns the property at key into a list and hands back the native pointer
        // used for the clear and the insert.
        val pointer: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Old elements are dropped first: a stored [p, q] with value [r] becomes [r].
        RealmInterop.realm_list_clear(pointer)
        // value must be a RealmAny holding a list, or the cast throws once the list is already
        // empty; insertion at 0 keeps value's order, and updatePolicy and cache are passed through
        // for objects in the list.
        return realmAnyListOperator(
            obj.mediator,
            obj.owner,
            pointer,
            false,
            false
        )
            .insertAll(
                0,
                (value as RealmAny).asList(),
                updatePolicy,
                cache
            )
    }
}
