/*
 * Exposes Certification.addressEqual as a mutable property reference whose get and set cast the
 * receiver to Certification.
 */
package be.jaltetec.antelope.certificate

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object AddressEqualProperty : MutablePropertyReference1Impl(
    Certification::class.java, "addressEqual", "getAddressEqual()Z", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Certification).addressEqual
    }

    /**
     * Only a Boolean passes the cast; null or any other type throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Certification).addressEqual = value as Boolean
    }
}
