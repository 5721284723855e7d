/*
 * Exposes Signature.function as a mutable property reference. Get and set cast the receiver to
 * Signature, and set takes a String or null, rejecting other types.
 */
package be.jaltetec.antelope.certificate.signature

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SignatureFunctionField : MutablePropertyReference1Impl(
    Signature::class.java,
    "function",
    "getFunction()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as Signature).function
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as Signature).function = value as String?
    }
}
