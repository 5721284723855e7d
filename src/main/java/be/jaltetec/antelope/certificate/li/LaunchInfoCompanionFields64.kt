/*
 * Mutable property reference for accessoriesAmount on LaunchInfo. It is a nullable Int, so the
 * getter descriptor names java.lang.Integer rather than a primitive.
 */
package be.jaltetec.antelope.certificate.li

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object LaunchInfoCompanionFields64 : MutablePropertyReference1Impl(LaunchInfo::class.java, "accessoriesAmount", "getAccessoriesAmount()Ljava/lang/Integer;", 0) {
    public override operator fun get(receiver: Any?): Any? = (receiver as LaunchInfo).accessoriesAmount
    /**
     * Null passes through, and any non-Int value throws.
     */
    public override operator fun set(receiver: Any?, `value`: Any?) {
        (receiver as LaunchInfo).accessoriesAmount = (value as Int?)
    }
}
