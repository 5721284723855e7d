/*
 * Writes an already converted native value straight into the object's property at `key`, with no
 * conversion or checks of its own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

class ControlInformationInlinedSetValue189(private val obj: RealmObjectReference<*>, private val key: Long) :
        Function1<RealmValue, Unit> {

    override operator fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
    }
}
