/*
 * Exposes Certification.installatieAdres as a mutable property reference; get and set cast the
 * untyped receiver to Certification and forward to the Address field.
 */
package be.jaltetec.antelope.certificate

import be.jaltetec.antelope.certificate.address.Address
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object InstallatieAdresProperty : MutablePropertyReference1Impl(
    Certification::class.java,
    "installatieAdres",
    "getInstallatieAdres()Lbe/jaltetec/antelope/certificate/address/Address;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Certification).installatieAdres
    }

    /**
     * A null or non-Address value makes the cast throw, leaving the existing address in place.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Certification).installatieAdres = value as Address
    }
}
