/*
 * Wraps Signature.emailOndertekenaar as a mutable property reference. Both accessors cast the
 * receiver to Signature, and set accepts a String or null, while any other value type fails the
 * cast.
 */
package be.jaltetec.antelope.certificate.signature

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SignatureEmailOndertekenaarField : MutablePropertyReference1Impl(
    Signature::class.java,
    "emailOndertekenaar",
    "getEmailOndertekenaar()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as Signature).emailOndertekenaar
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as Signature).emailOndertekenaar = value as String?
    }
}
