/*
 * A handle for the nullable Integer numberPEBUnits.
 */
package be.jaltetec.antelope.certificate.boiler

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object NumberPEBUnitsProperty : MutablePropertyReference1Impl(Boiler::class.java, "numberPEBUnits", "getNumberPEBUnits()Ljava/lang/Integer;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Boiler).numberPEBUnits
    /**
     * Null is accepted, but a Long such as 3L fails, since Int? is a direct cast rather than a
     * Number conversion.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Boiler).numberPEBUnits = value as Int? }
}
