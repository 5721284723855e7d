/*
 * Writes a dictionary into one property of a managed Realm object. The native map at that property
 * is fetched, emptied, and refilled from the RealmAny held by the setter, using the target's
 * mediator and owner.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.li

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
 * Holds the target object, the raw property key, the dictionary source and the update policy and
 * cache passed on to the map operator.
 */
class LaunchInfoSetter52(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        // Replaces the stored dictionary with the entries of the assigned RealmAny
        val unmanagedMap: NativePointer<RealmMapT> =
            RealmInterop.realm_set_dictionary(
                obj.objectPointer,
                PropertyKey(key),
            )
        // Emptying first leaves only the new entries: old {a: 1} with new {b: 2} ends as {b: 2},
        // not {a: 1, b: 2}.
        RealmInterop.realm_dictionary_clear(unmanagedMap)
        // The cast of value to RealmAny runs after the clear, so a non-RealmAny value throws
        // ClassCastException on an already emptied map.
        realmAnyMapOperator(
            obj.mediator,
            obj.owner,
            unmanagedMap,
            false,
            false,
        ).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
