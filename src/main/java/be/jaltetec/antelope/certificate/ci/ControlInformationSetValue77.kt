/*
 * Writes an already converted RealmValue into one property of a managed ControlInformation, chosen
 * by its property key, passing it straight to RealmObjectHelper with no conversion, copying or
 * check of its own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

@Suppress("ObjectPropertyName", "RemoveRedundantBackticks")
internal class ControlInformationSetValue77(
    private val `$obj`: RealmObjectReference<ControlInformation>,
    private val `$key`: PropertyKey
) : Function1<RealmValue, Unit> {
    override fun invoke(`realmValue`: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(
            `$obj`,
            `$key`,
            `realmValue`
        )
    }
}
