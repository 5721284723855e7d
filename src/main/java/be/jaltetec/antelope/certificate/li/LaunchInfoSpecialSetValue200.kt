/*
 * Overwrites one LaunchInfo dictionary property with the dictionary inside value. The realmValue
 * argument is unused. The property is set to a dictionary, cleared, wrapped in a RealmAny map
 * operator, then filled by putAll with updatePolicy and cache.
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

class LaunchInfoSpecialSetValue200(private val obj: RealmObjectReference<LaunchInfo>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Unit> {

    override fun invoke(realmValue: RealmAny) {
        RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key)).also {
            // Clearing first means only the new entries remain: a stored {a: 1} replaced by {b: 2}
            // ends as {b: 2}. value must be a RealmAny or the cast throws.
            RealmInterop.realm_dictionary_clear(it)
        }.let {
            realmAnyMapOperator(
                obj.mediator,
                obj.owner,
                it as NativePointer<RealmMapT>,
                false,
                false,
            )
        }.putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
