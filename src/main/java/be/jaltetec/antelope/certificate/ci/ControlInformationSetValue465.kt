/*
 * Passes a prepared RealmValue to RealmObjectHelper.setValueTransportByKey for the property key
 * held with the target reference; nothing is checked or converted here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

internal class ControlInformationSetValue465(
    private val obj: RealmObjectReference<*>,
    private val key: PropertyKey
) : (RealmValue) -> Unit {

    override fun invoke(realmValue: RealmValue) =
        RealmObjectHelper.setValueTransportByKey(obj, key, realmValue)
}
