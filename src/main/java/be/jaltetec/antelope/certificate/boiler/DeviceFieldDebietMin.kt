/*
 * A single shared mutable property reference that reads and writes Device.debietMin on whatever
 * receiver is passed in.
 */
package be.jaltetec.antelope.certificate.boiler

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("ClassName")
internal object DeviceFieldDebietMin : MutablePropertyReference1Impl(
    Device::class.java,
    "debietMin",
    "getDebietMin()Ljava/lang/Double;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Device).debietMin
    }

    /**
     * Accepts a Double or null; an Int such as 5 is not widened and fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Device).debietMin = (value as Double?)
    }
}
