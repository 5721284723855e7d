/*
 * Refers to the same id property and getter signature as DeviceFieldId, and its get and set behave
 * identically.
 */
package be.jaltetec.antelope.certificate.boiler

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("ClassName")
internal object DevicePrimaryKeyField : MutablePropertyReference1Impl(
    Device::class.java,
    "id",
    "getId()J",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Device).id
    }

    /**
     * Any Number becomes a Long through toLong, so 2.9 stores 2; null fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Device).id = (value as Number).toLong()
    }
}
