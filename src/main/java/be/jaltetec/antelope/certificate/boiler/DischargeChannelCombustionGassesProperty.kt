/*
 * A handle for the int dischargeChannelCombustionGasses of a Boiler.
 */
package be.jaltetec.antelope.certificate.boiler

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object DischargeChannelCombustionGassesProperty : MutablePropertyReference1Impl(Boiler::class.java, "dischargeChannelCombustionGasses", "getDischargeChannelCombustionGasses()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Boiler).dischargeChannelCombustionGasses
    /**
     * toInt keeps only the low 32 bits of a Long, so 4294967297L is stored as 1.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Boiler).dischargeChannelCombustionGasses = (value as Number).toInt() }
}
