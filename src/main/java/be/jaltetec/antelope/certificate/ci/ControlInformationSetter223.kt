/*
 * Replaces the list stored under key on obj with the elements of the RealmAny in value, returning
 * the result of insertAll. The suppression allows calls to internal Realm Kotlin SDK members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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

// Replaces the stored list with the elements of the given RealmAny list.
class ControlInformationSetter223(
    val obj: RealmObjectReference<out BaseRealmObject>,
    val key: PropertyKey,
    val value: Any?,
    val updatePolicy: UpdatePolicy,
    val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Any {

    override fun invoke(realmValue: RealmAny): Any {
        val pointer: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, key)
        // Emptying the list first means the insert at index 0 leaves only value's elements, in
        // their original order.
        RealmInterop.realm_list_clear(pointer)
        // The cast throws ClassCastException unless value is a RealmAny holding a list.
        return realmAnyListOperator(
            obj.mediator,
            obj.owner,
            pointer,
            false,
            false,
        )
            .insertAll(
                0,
                (value as RealmAny).asList(),
                updatePolicy,
                cache,
            )
    }
}
