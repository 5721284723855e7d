/*
 * A single shared mutable property reference that reads and writes Device.type on whatever Device
 * is passed in.
 */
package be.jaltetec.antelope.certificate.boiler

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("ClassName")
internal object DeviceFieldType : MutablePropertyReference1Impl(
    Device::class.java,
    "type",
    "getType()I",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Device).type
    }

    /**
     * Any Number is narrowed with toInt, so 3.7 stores 3 and 2L stores 2; null fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Device).type = (value as Number).toInt()
    }
}
