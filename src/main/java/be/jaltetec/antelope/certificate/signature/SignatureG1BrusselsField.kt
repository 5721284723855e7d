/*
 * Wraps Signature.g1Brussels as a mutable property reference. The receiver is cast to Signature,
 * and set accepts a nullable String; any other value fails the cast.
 */
package be.jaltetec.antelope.certificate.signature

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SignatureG1BrusselsField : MutablePropertyReference1Impl(
    Signature::class.java,
    "g1Brussels",
    "getG1Brussels()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as Signature).g1Brussels
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as Signature).g1Brussels = value as String?
    }
}
