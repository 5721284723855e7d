/*
 * A single shared mutable property reference that reads and writes Device.vermogen on whatever
 * receiver is passed in.
 */
package be.jaltetec.antelope.certificate.boiler

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("ClassName")
internal object DeviceFieldVermogen : MutablePropertyReference1Impl(
    Device::class.java,
    "vermogen",
    "getVermogen()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Device).vermogen
    }

    /**
     * Accepts a String or null; any other value type throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Device).vermogen = (value as String?)
    }
}
