/*
 * Turns a mixed property of a managed object into a dictionary and loads it with the entries
 * carried by value, under updatePolicy and cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.login

import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.RealmAny

internal class LoginSetDictionary24(private val obj: io.realm.kotlin.internal.RealmObjectReference<*>, private val key: kotlin.Long, private val value: kotlin.Any, private val updatePolicy: io.realm.kotlin.UpdatePolicy, private val cache: kotlin.collections.MutableMap<io.realm.kotlin.types.BaseRealmObject, io.realm.kotlin.types.BaseRealmObject>): Function1<RealmAny, Unit> {
    override fun invoke(realmValue: io.realm.kotlin.types.RealmAny): Unit {
        val nativePointer = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Without this clear, old keys absent from value would stay; with it, {a, b} and value {c}
        // end up as {c}.
        RealmInterop.realm_dictionary_clear(nativePointer)
        // A value that is not a RealmAny makes the cast throw ClassCastException once the clear
        // has run.
        realmAnyMapOperator(obj.mediator, obj.owner, nativePointer,false,false).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
