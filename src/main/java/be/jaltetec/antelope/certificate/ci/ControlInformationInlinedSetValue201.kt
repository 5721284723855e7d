/*
 * Writes a ready RealmValue straight into one property of a managed ControlInformation, chosen by
 * its column key, leaving any conversion to the caller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

// Writes an already converted primitive value into the property.
class ControlInformationInlinedSetValue201(private val obj: RealmObjectReference<ControlInformation>, private val key: Long)  :  (RealmValue) -> Unit   {

    override fun invoke(realmValue: RealmValue)   {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
    }
}
