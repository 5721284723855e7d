/*
 * Replaces a dictionary property of a managed Login with the dictionary held in the captured
 * RealmAny value. invoke points the property at a native dictionary and clears it. It then puts
 * every entry through a RealmAny map operator, passing on the update policy and the caller's
 * cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.login

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class LoginSetValueRealmMap12(
    private val obj: RealmObjectReference<Login>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        val dictPtr: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing first drops keys that are absent from the new map: old {a, b} with new {b, c}
        // ends as {b, c}, not {a, b, c}.
        RealmInterop.realm_dictionary_clear(dictPtr)
        // asDictionary runs after the clear, so a value that is not a dictionary RealmAny leaves
        // the property empty when it fails.
        realmAnyMapOperator(
            obj.mediator,
            obj.owner,
            dictPtr,
            false,
            false
        ).putAll(
            (value as RealmAny).asDictionary(),
            updatePolicy,
            cache
        )
    }
}
