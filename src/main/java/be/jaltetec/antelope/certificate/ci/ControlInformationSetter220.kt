/*
 * Replaces the dictionary stored under key on the managed object obj with the entries of the
 * RealmAny in value, forwarding updatePolicy and cache to putAll. The suppression allows calls to
 * internal Realm Kotlin SDK members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

// Replaces the stored dictionary with the entries of the given RealmAny dictionary.
class ControlInformationSetter220(
    val obj: RealmObjectReference<out BaseRealmObject>,
    val key: PropertyKey,
    val value: Any?,
    val updatePolicy: UpdatePolicy,
    val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {

    override fun invoke(realmValue: RealmAny) {
        val pointer: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
        // Without this clear, keys already stored but missing from value would survive alongside
        // the new entries.
        RealmInterop.realm_dictionary_clear(pointer)
        // The cast fails with ClassCastException when value is not a RealmAny.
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
