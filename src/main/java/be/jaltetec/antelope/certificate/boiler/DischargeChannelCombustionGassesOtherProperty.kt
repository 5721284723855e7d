/*
 * A shared handle that reads and writes a Boiler's dischargeChannelCombustionGassesOther string.
 */
package be.jaltetec.antelope.certificate.boiler

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object DischargeChannelCombustionGassesOtherProperty : MutablePropertyReference1Impl(Boiler::class.java, "dischargeChannelCombustionGassesOther", "getDischargeChannelCombustionGassesOther()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Boiler).dischargeChannelCombustionGassesOther
    /**
     * Set fails on a null or non-String value, because the cast targets a non-null String.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Boiler).dischargeChannelCombustionGassesOther = value as String }
}
