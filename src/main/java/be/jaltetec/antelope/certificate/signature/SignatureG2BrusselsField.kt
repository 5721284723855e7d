/*
 * Wraps Signature.g2Brussels as a mutable property reference. The receiver is cast to Signature,
 * and set accepts a nullable String; any other value fails the cast.
 */
package be.jaltetec.antelope.certificate.signature

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SignatureG2BrusselsField : MutablePropertyReference1Impl(
    Signature::class.java,
    "g2Brussels",
    "getG2Brussels()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as Signature).g2Brussels
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as Signature).g2Brussels = value as String?
    }
}
