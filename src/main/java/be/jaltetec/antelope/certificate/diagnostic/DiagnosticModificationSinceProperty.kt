/*
 * Gives reflective get and set over diagnosticModificationSince of a Diagnostic, casting the
 * untyped receiver and value.
 */
package be.jaltetec.antelope.certificate.diagnostic

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object DiagnosticModificationSinceProperty :
    MutablePropertyReference1Impl(
        Diagnostic::class.java,
        "diagnosticModificationSince",
        "getDiagnosticModificationSince()I",
        0
    ) {

    override fun get(receiver: Any?): Any? = (receiver as Diagnostic).diagnosticModificationSince

    /**
     * The receiver is cast first, so a receiver of another type throws ClassCastException before
     * value is examined.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Diagnostic).diagnosticModificationSince = (value as Number).toInt()
    }
}
