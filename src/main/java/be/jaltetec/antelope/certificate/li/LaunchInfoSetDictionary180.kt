/*
 * Replaces a LaunchInfo dictionary property, chosen by the numeric key, with the entries of the
 * RealmAny stored in value; the suppression permits Realm's internal calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.li

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class LaunchInfoSetDictionary180(
    private val obj: RealmObjectReference<LaunchInfo>,
    private val key: Long,
    private val `value`: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Unit> {
    override fun invoke(realmValue: RealmAny) {
        val dict = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing first drops old keys absent from the new map; an empty source leaves the
        // dictionary empty.
        RealmInterop.realm_dictionary_clear(dict)
        // The cast throws ClassCastException unless value is a RealmAny.
        realmAnyMapOperator(obj.mediator, obj.owner, dict,
                false, false).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
