// Realm's internal accessors are called directly, as its inlined setValue does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.boiler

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
 * Replaces the dictionary stored in one property of a managed Realm object with the entries of a
 * RealmAny dictionary captured at construction. Each call fetches the native map for key, empties
 * it, then copies every captured entry in, so no earlier entry survives.
 */
class BoilerRealmDictionarySetter28(private val obj: RealmObjectReference<out BaseRealmObject>, private val key: PropertyKey, private val value: Any, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Unit> {
    override fun invoke(realmValue: RealmAny) {
        // The native handle is fetched on every call, so it always refers to the property's
        // current dictionary.
        val nativePointer: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
        // Clearing before putAll makes the result an exact copy rather than a merge.
        RealmInterop.realm_dictionary_clear(nativePointer)
        // The cast throws ClassCastException when value is not a RealmAny; updatePolicy and cache
        // are passed through to putAll unchanged.
        realmAnyMapOperator(obj.mediator, obj.owner, nativePointer, false, false).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
