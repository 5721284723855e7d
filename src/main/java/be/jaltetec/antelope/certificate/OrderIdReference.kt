/*
 * Reference object reading and writing a Certification's Long orderId.
 */
package be.jaltetec.antelope.certificate

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OrderIdReference :
    MutablePropertyReference1Impl(
        Certification::class.java,
        "orderId",
        "getOrderId()J",
        0
    ) {
    override fun get(receiver: Any?): Any? = (receiver as Certification).orderId

    /**
     * Accepts any Number and converts it with toLong, so an Int 12 becomes 12L; null fails the
     * cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Certification).orderId = (value as Number).toLong()
    }
}
