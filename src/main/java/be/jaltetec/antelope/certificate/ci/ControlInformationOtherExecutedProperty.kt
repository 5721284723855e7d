/*
 * Exposes ControlInformation's Int property otherExecuted as a mutable property reference, reading
 * and writing it by casting the receiver.
 */
package be.jaltetec.antelope.certificate.ci

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ControlInformationOtherExecutedProperty : MutablePropertyReference1Impl(
    ControlInformation::class.java,
    "otherExecuted",
    "getOtherExecuted()I",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as ControlInformation).otherExecuted

    /**
     * Any Number is accepted and narrowed with toInt.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ControlInformation).otherExecuted = (value as Number).toInt()
    }
}
