/*
 * Exposes ControlInformation's Long property realmId as a mutable property reference; the setter
 * accepts any Number and converts it with toLong.
 */
package be.jaltetec.antelope.certificate.ci

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ControlInformationRealmIdPrimaryKey : MutablePropertyReference1Impl(
    ControlInformation::class.java,
    "realmId",
    "getRealmId()J",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as ControlInformation).realmId

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ControlInformation).realmId = (value as Number).toLong()
    }
}
