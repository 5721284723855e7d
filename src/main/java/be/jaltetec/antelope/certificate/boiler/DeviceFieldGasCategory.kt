/*
 * A single shared mutable property reference that reads and writes Device.gasCategory on whatever
 * Device is passed in.
 */
package be.jaltetec.antelope.certificate.boiler

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("ClassName")
internal object DeviceFieldGasCategory : MutablePropertyReference1Impl(
    Device::class.java,
    "gasCategory",
    "getGasCategory()I",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Device).gasCategory
    }

    /**
     * Any Number is narrowed with toInt, so 3.7 stores 3 and 2L stores 2; null fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Device).gasCategory = (value as Number).toInt()
    }
}
