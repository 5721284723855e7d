/*
 * Gives reflective get and set over pumpProblemComment of a Diagnostic, casting the untyped
 * receiver and value.
 */
package be.jaltetec.antelope.certificate.diagnostic

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object PumpProblemCommentProperty :
    MutablePropertyReference1Impl(
        Diagnostic::class.java,
        "pumpProblemComment",
        "getPumpProblemComment()Ljava/lang/String;",
        0
    ) {

    override fun get(receiver: Any?): Any? = (receiver as Diagnostic).pumpProblemComment

    /**
     * The cast admits null, which is stored as is; a non-String value throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Diagnostic).pumpProblemComment = value as String?
    }
}
