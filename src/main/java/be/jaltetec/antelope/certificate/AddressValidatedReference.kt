/*
 * Mutable property reference object reading and writing a Certification's nullable Boolean
 * addressValidated; the getter signature names a boxed Boolean, which fits the nullable type.
 */
package be.jaltetec.antelope.certificate

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object AddressValidatedReference :
    MutablePropertyReference1Impl(
        Certification::class.java,
        "addressValidated",
        "getAddressValidated()Ljava/lang/Boolean;",
        0
    ) {
    override fun get(receiver: Any?): Any? = (receiver as Certification).addressValidated

    /**
     * Null passes the nullable cast and clears the flag.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Certification).addressValidated = value as Boolean?
    }
}
