/*
 * Passes a prepared RealmValue transport directly to the property with the given key on the
 * managed object. It adds no check or conversion of its own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

class ControlInformationInlinedSetValue501(
    private val obj: RealmObjectReference<*>,
    private val key: Long
) : (RealmValue) -> Unit {
    override fun invoke(realmValue: RealmValue) =
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
}
