/*
 * Exposes Signature.techniekerNaam as a mutable property reference. Both accessors cast the
 * receiver to Signature, and set stores a String or null, failing on other types.
 */
package be.jaltetec.antelope.certificate.signature

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SignatureTechniekerNaamField : MutablePropertyReference1Impl(
    Signature::class.java,
    "techniekerNaam",
    "getTechniekerNaam()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as Signature).techniekerNaam
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as Signature).techniekerNaam = value as String?
    }
}
