/*
 * A single shared mutable property reference that reads and writes Device.debietMax on whatever
 * receiver is passed in.
 */
package be.jaltetec.antelope.certificate.boiler

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("ClassName")
internal object DeviceFieldDebietMax : MutablePropertyReference1Impl(
    Device::class.java,
    "debietMax",
    "getDebietMax()Ljava/lang/Double;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Device).debietMax
    }

    /**
     * Accepts a Double or null; an Int such as 5 is not widened and fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Device).debietMax = (value as Double?)
    }
}
