/*
 * Wraps Signature.signatureTechnician as a mutable property reference. Get and set cast the
 * receiver to Signature, and set accepts a String or null, rejecting any other type.
 */
package be.jaltetec.antelope.certificate.signature

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SignatureSignatureTechnicianField : MutablePropertyReference1Impl(
    Signature::class.java,
    "signatureTechnician",
    "getSignatureTechnician()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as Signature).signatureTechnician
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as Signature).signatureTechnician = value as String?
    }
}
