/*
 * A single shared mutable property reference that reads and writes the Boolean Device.yearUnknown
 * on whatever receiver is passed in.
 */
package be.jaltetec.antelope.certificate.boiler

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("ClassName")
internal object DeviceFieldYearUnknown : MutablePropertyReference1Impl(
    Device::class.java,
    "yearUnknown",
    "getYearUnknown()Z",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Device).yearUnknown
    }

    /**
     * The cast is non-null, so null as well as any non-Boolean value fails here.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Device).yearUnknown = (value as Boolean)
    }
}
