/*
 * Wraps Signature.hoedanigheidOndertekenaar as a mutable property reference. Get and set cast the
 * receiver to Signature, and set accepts a String or null, while any other value type fails the
 * cast.
 */
package be.jaltetec.antelope.certificate.signature

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SignatureHoedanigheidOndertekenaarField : MutablePropertyReference1Impl(
    Signature::class.java,
    "hoedanigheidOndertekenaar",
    "getHoedanigheidOndertekenaar()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as Signature).hoedanigheidOndertekenaar
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as Signature).hoedanigheidOndertekenaar = value as String?
    }
}
