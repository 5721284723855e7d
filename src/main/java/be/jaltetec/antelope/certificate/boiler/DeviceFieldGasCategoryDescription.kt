/*
 * A single shared mutable property reference that reads and writes Device.gasCategoryDescription
 * on whatever receiver is passed in; the receiver must be a Device.
 */
package be.jaltetec.antelope.certificate.boiler

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("ClassName")
internal object DeviceFieldGasCategoryDescription : MutablePropertyReference1Impl(
    Device::class.java,
    "gasCategoryDescription",
    "getGasCategoryDescription()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Device).gasCategoryDescription
    }

    /**
     * Accepts a String or null; any other value type throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Device).gasCategoryDescription =
            (value as String?)
    }
}
