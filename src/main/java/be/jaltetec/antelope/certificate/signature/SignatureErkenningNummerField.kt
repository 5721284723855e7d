/*
 * Exposes Signature.erkenningNummer as a mutable property reference. The receiver is cast to
 * Signature, and set stores a String or null; other value types fail the cast.
 */
package be.jaltetec.antelope.certificate.signature

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SignatureErkenningNummerField : MutablePropertyReference1Impl(
    Signature::class.java,
    "erkenningNummer",
    "getErkenningNummer()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as Signature).erkenningNummer
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as Signature).erkenningNummer = value as String?
    }
}
