/*
 * Reads and writes the Boolean completed flag of a LaunchInfo through the property-reference
 * interface. The Z descriptor marks a primitive boolean, so null cannot be stored.
 */
package be.jaltetec.antelope.certificate.li

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object LaunchInfoCompanionFields65 : MutablePropertyReference1Impl(LaunchInfo::class.java, "completed", "getCompleted()Z", 0) {
    public override operator fun get(receiver: Any?): Any? = (receiver as LaunchInfo).completed
    public override operator fun set(receiver: Any?, `value`: Any?) {
        (receiver as LaunchInfo).completed = (value as Boolean)
    }
}
