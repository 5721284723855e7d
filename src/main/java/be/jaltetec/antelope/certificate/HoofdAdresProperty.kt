/*
 * Exposes Certification.hoofdAdres as a mutable property reference; get and set cast the untyped
 * receiver to Certification and read or assign the Address.
 */
package be.jaltetec.antelope.certificate

import be.jaltetec.antelope.certificate.address.Address
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object HoofdAdresProperty : MutablePropertyReference1Impl(
    Certification::class.java,
    "hoofdAdres",
    "getHoofdAdres()Lbe/jaltetec/antelope/certificate/address/Address;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Certification).hoofdAdres
    }

    /**
     * Only a non-null Address passes the cast; any other value throws and nothing is assigned.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Certification).hoofdAdres = value as Address
    }
}
