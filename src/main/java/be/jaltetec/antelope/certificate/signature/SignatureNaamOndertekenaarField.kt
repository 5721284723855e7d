/*
 * Exposes Signature.naamOndertekenaar as a mutable property reference. Get and set cast the
 * receiver to Signature, and set stores a String or null, failing on other types.
 */
package be.jaltetec.antelope.certificate.signature

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SignatureNaamOndertekenaarField : MutablePropertyReference1Impl(
    Signature::class.java,
    "naamOndertekenaar",
    "getNaamOndertekenaar()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as Signature).naamOndertekenaar
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as Signature).naamOndertekenaar = value as String?
    }
}
