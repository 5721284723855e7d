/*
 * A single shared mutable property reference that reads and writes Device.identification on
 * whatever receiver is passed in.
 */
package be.jaltetec.antelope.certificate.boiler

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("ClassName")
internal object DeviceFieldIdentification : MutablePropertyReference1Impl(
    Device::class.java,
    "identification",
    "getIdentification()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Device).identification
    }

    /**
     * Accepts a String or null; any other value type throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Device).identification = (value as String?)
    }
}
