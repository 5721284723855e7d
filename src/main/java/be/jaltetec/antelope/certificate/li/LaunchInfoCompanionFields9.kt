/*
 * Mutable property reference for thermalInsulationApplicable on LaunchInfo. It reads the value
 * boxed as Any and writes it from a value cast to Int.
 */
package be.jaltetec.antelope.certificate.li

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object LaunchInfoCompanionFields9 : MutablePropertyReference1Impl(LaunchInfo::class.java, "thermalInsulationApplicable", "getThermalInsulationApplicable()I", 0) {
    public override operator fun get(receiver: Any?): Any? = (receiver as LaunchInfo).thermalInsulationApplicable
    /**
     * A null value throws.
     */
    public override operator fun set(receiver: Any?, `value`: Any?) {
        (receiver as LaunchInfo).thermalInsulationApplicable = (value as Int)
    }
}
