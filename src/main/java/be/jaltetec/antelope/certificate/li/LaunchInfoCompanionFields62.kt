/*
 * Exposes requirementsCollectiveDevices of LaunchInfo as a mutable property reference. Its
 * descriptor marks the getter as returning a primitive int.
 */
package be.jaltetec.antelope.certificate.li

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object LaunchInfoCompanionFields62 : MutablePropertyReference1Impl(LaunchInfo::class.java, "requirementsCollectiveDevices", "getRequirementsCollectiveDevices()I", 0) {
    public override operator fun get(receiver: Any?): Any? = (receiver as LaunchInfo).requirementsCollectiveDevices
    /**
     * Assigning null or a non-Int value makes the cast throw.
     */
    public override operator fun set(receiver: Any?, `value`: Any?) {
        (receiver as LaunchInfo).requirementsCollectiveDevices = (value as Int)
    }
}
