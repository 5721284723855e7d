// Realm's internal API is used the same way the library's inlined setter does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.delivery

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Replaces a dictionary-typed property of obj with the entries of the dictionary wrapped in value,
 * as a RealmAny callback.
 */
class DeliveryInformationSpecialSetValue264(
    val obj: RealmObjectReference<*>,
    val key: Long,
    val value: Any?,
    val updatePolicy: UpdatePolicy,
    val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        // realm_set_dictionary turns the property at key into a dictionary and returns the native
        // handle shared by the next two steps.
        val pointer: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing makes the write a replacement: stored {k: 1, m: 2} with value {m: 5} ends as
        // {m: 5}.
        RealmInterop.realm_dictionary_clear(pointer)
        // value must be a RealmAny wrapping a dictionary or the cast throws; putAll copies its
        // entries using updatePolicy and cache.
        realmAnyMapOperator(
            obj.mediator,
            obj.owner,
            pointer,
            false,
            false
        )
            .putAll(
                (value as RealmAny).asDictionary(),
                updatePolicy,
                cache
            )
    }
}
