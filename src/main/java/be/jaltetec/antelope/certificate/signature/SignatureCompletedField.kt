/*
 * Lets code treat Signature.completed as a mutable property reference: get and set cast the
 * receiver to Signature, and set's Boolean cast fails on null or non-Boolean values.
 */
package be.jaltetec.antelope.certificate.signature

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SignatureCompletedField : MutablePropertyReference1Impl(
    Signature::class.java,
    "completed",
    "getCompleted()Z",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as Signature).completed
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as Signature).completed = value as Boolean
    }
}
