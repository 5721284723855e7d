/*
 * Reference object exposing Certification's handtekeningInformatie, typed as Signature, for
 * untyped reading and writing; a receiver of any other class fails the cast.
 */
package be.jaltetec.antelope.certificate

import be.jaltetec.antelope.certificate.signature.Signature
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object HandtekeningInformatieReference :
    MutablePropertyReference1Impl(
        Certification::class.java,
        "handtekeningInformatie",
        "getHandtekeningInformatie()Lbe/jaltetec/antelope/certificate/signature/Signature;",
        0
    ) {
    override fun get(receiver: Any?): Any? = (receiver as Certification).handtekeningInformatie

    /**
     * Null is accepted and clears the stored Signature.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Certification).handtekeningInformatie = value as Signature?
    }
}
