/*
 * A single shared mutable property reference that reads and writes Device.id on whatever Device is
 * passed in.
 */
package be.jaltetec.antelope.certificate.boiler

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("ClassName")
internal object DeviceFieldId : MutablePropertyReference1Impl(
    Device::class.java,
    "id",
    "getId()J",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Device).id
    }

    /**
     * Any Number is widened or narrowed with toLong, so 7 stores 7L and 2.9 stores 2; null fails
     * the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Device).id = (value as Number).toLong()
    }
}
