/*
 * Wraps Signature.signatureClient as a mutable property reference. The receiver is cast to
 * Signature, and set accepts a nullable String; other value types fail the cast.
 */
package be.jaltetec.antelope.certificate.signature

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SignatureSignatureClientField : MutablePropertyReference1Impl(
    Signature::class.java,
    "signatureClient",
    "getSignatureClient()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as Signature).signatureClient
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as Signature).signatureClient = value as String?
    }
}
