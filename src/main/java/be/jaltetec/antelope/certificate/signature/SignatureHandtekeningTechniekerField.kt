/*
 * Exposes Signature.handtekeningTechnieker as a mutable property reference. Both accessors cast
 * the receiver to Signature, and set stores a String or null, while other value types fail the
 * cast.
 */
package be.jaltetec.antelope.certificate.signature

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SignatureHandtekeningTechniekerField : MutablePropertyReference1Impl(
    Signature::class.java,
    "handtekeningTechnieker",
    "getHandtekeningTechnieker()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as Signature).handtekeningTechnieker
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as Signature).handtekeningTechnieker = value as String?
    }
}
