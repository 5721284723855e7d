/*
 * Wraps a managed ControlInformation reference and a raw Long key as a function that writes a
 * ready RealmValue into that field.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmValue

/**
 * Writes an already converted value transport into the field under [key].
 */
class ControlInformationSpecialSetValue409(private val obj: RealmObjectReference<ControlInformation>, private val key: Long): (RealmValue) -> Unit {
    /**
     * Nothing is converted or checked here, and the key becomes a PropertyKey on each call.
     */
    override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
    }
}
