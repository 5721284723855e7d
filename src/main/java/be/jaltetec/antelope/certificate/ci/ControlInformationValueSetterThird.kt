/*
 * Writes a ready-made RealmValue straight into one property of a ControlInformation object, chosen
 * by the numeric key given at construction, with no conversion or copying.
 */
package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

class ControlInformationValueSetterThird(
    private val `$obj`: RealmObjectReference<out ControlInformation>,
    private val `$key`: Long,
) : (RealmValue) -> Unit {
    public override operator fun invoke(realmValue: RealmValue): Unit {
        RealmObjectHelper.setValueTransportByKey(`$obj`, PropertyKey(`$key`),
            realmValue)
    }
}
