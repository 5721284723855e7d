/*
 * Mutable property reference object giving untyped get and set access to the conformity property
 * of Certification, typed as Conformity in its getter signature.
 */
package be.jaltetec.antelope.certificate

import be.jaltetec.antelope.certificate.conformity.Conformity
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ConformityReference :
    MutablePropertyReference1Impl(
        Certification::class.java,
        "conformity",
        "getConformity()Lbe/jaltetec/antelope/certificate/conformity/Conformity;",
        0
    ) {
    override fun get(receiver: Any?): Any? = (receiver as Certification).conformity

    /**
     * The nullable cast lets null through, which clears the conformity; values of other types
     * fail.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Certification).conformity = value as Conformity?
    }
}
