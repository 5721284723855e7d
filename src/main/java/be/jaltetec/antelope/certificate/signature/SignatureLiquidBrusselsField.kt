/*
 * Exposes Signature.liquidBrussels as a mutable property reference. Both accessors cast the
 * receiver to Signature, and set takes a String or null, failing on other types.
 */
package be.jaltetec.antelope.certificate.signature

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SignatureLiquidBrusselsField : MutablePropertyReference1Impl(
    Signature::class.java,
    "liquidBrussels",
    "getLiquidBrussels()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as Signature).liquidBrussels
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as Signature).liquidBrussels = value as String?
    }
}
