/*
 * A single shared mutable property reference that reads and writes Device.debietCalorisch on
 * whatever receiver is passed in.
 */
package be.jaltetec.antelope.certificate.boiler

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("ClassName")
internal object DeviceFieldDebietCalorisch : MutablePropertyReference1Impl(
    Device::class.java,
    "debietCalorisch",
    "getDebietCalorisch()Ljava/lang/Double;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Device).debietCalorisch
    }

    /**
     * Accepts a Double or null; an Int such as 5 is not widened and fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Device).debietCalorisch = (value as Double?)
    }
}
