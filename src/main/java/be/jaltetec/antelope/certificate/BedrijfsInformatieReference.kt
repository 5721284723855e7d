/*
 * Mutable property reference object for the bedrijfsInformatie property of Certification, whose
 * getter returns a Company; get and set work on a receiver cast to Certification.
 */
package be.jaltetec.antelope.certificate

import be.jaltetec.antelope.certificate.company.Company
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object BedrijfsInformatieReference :
    MutablePropertyReference1Impl(
        Certification::class.java,
        "bedrijfsInformatie",
        "getBedrijfsInformatie()Lbe/jaltetec/antelope/certificate/company/Company;",
        0
    ) {
    override fun get(receiver: Any?): Any? = (receiver as Certification).bedrijfsInformatie

    /**
     * Accepts a Company or null; passing null empties the property rather than failing.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Certification).bedrijfsInformatie = value as Company?
    }
}
