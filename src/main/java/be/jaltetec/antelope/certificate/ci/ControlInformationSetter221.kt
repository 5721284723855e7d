/*
 * Passes a RealmValue, already converted by the caller, unchanged to the property key of obj,
 * doing no conversion or checks itself. The suppression permits internal Realm Kotlin SDK access.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.types.BaseRealmObject

// Writes an already converted value transport to the property.
class ControlInformationSetter221(
    val obj: RealmObjectReference<out BaseRealmObject>,
    val key: PropertyKey,
) : (RealmValue) -> Unit {

    override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(
            obj,
            key,
            realmValue
        )
    }
}
