/*
 * Writes a value that is already in native transport form into one property of a managed
 * ControlInformation object, chosen by the key given at construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

/**
 * Writes an already converted [RealmValue] into the property with the given key.
 */
class ControlInformationRealmValueSetter485(private val obj: RealmObjectReference<ControlInformation>, private val key: Long) : Function1<RealmValue, Unit> {
    override fun invoke(realmValue: RealmValue) {
        // The value is passed through unchanged, and the raw key is wrapped as a PropertyKey.
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
    }
}
