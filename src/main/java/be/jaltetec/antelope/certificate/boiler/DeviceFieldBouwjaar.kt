/*
 * A single shared mutable property reference that reads and writes Device.bouwjaar on whatever
 * receiver is passed in.
 */
package be.jaltetec.antelope.certificate.boiler

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("ClassName")
internal object DeviceFieldBouwjaar : MutablePropertyReference1Impl(
    Device::class.java,
    "bouwjaar",
    "getBouwjaar()Ljava/lang/Integer;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Device).bouwjaar
    }

    /**
     * Accepts an Int or null; a value of any other type, such as a Long, throws
     * ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Device).bouwjaar = (value as Int?)
    }
}
