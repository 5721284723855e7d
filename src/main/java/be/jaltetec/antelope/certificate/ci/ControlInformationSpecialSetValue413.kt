/*
 * Makes a function that stores a ready RealmValue into the field of a managed ControlInformation
 * under a Long key.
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
class ControlInformationSpecialSetValue413(private val obj: RealmObjectReference<ControlInformation>, private val key: Long): (RealmValue) -> Unit {
    /**
     * Any conversion of the value must happen before this call, because the transport is stored as
     * received.
     */
    override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
    }
}
