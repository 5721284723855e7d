/*
 * Reads and writes the pumpManagementComplied property of a LaunchInfo through the
 * property-reference interface. Its descriptor marks the getter as returning a primitive int.
 */
package be.jaltetec.antelope.certificate.li

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object LaunchInfoCompanionFields54 : MutablePropertyReference1Impl(LaunchInfo::class.java, "pumpManagementComplied", "getPumpManagementComplied()I", 0) {
    public override operator fun get(receiver: Any?): Any? = (receiver as LaunchInfo).pumpManagementComplied
    public override operator fun set(receiver: Any?, `value`: Any?) {
        (receiver as LaunchInfo).pumpManagementComplied = (value as Int)
    }
}
