/*
 * Mutable property reference for uninsulatedLength on LaunchInfo. Because the property is a
 * nullable Double, the getter's descriptor names the boxed java.lang.Double.
 */
package be.jaltetec.antelope.certificate.li

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object LaunchInfoCompanionFields63 : MutablePropertyReference1Impl(LaunchInfo::class.java, "uninsulatedLength", "getUninsulatedLength()Ljava/lang/Double;", 0) {
    public override operator fun get(receiver: Any?): Any? = (receiver as LaunchInfo).uninsulatedLength
    /**
     * Null is accepted and stored, and a non-Double value fails the cast.
     */
    public override operator fun set(receiver: Any?, `value`: Any?) {
        (receiver as LaunchInfo).uninsulatedLength = (value as Double?)
    }
}
