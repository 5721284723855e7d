/*
 * Gives reflective get and set over diagnosticModificationAfter of a Diagnostic, casting the
 * untyped receiver and value.
 */
package be.jaltetec.antelope.certificate.diagnostic

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object DiagnosticModificationAfterProperty :
    MutablePropertyReference1Impl(
        Diagnostic::class.java,
        "diagnosticModificationAfter",
        "getDiagnosticModificationAfter()I",
        0
    ) {

    override fun get(receiver: Any?): Any? = (receiver as Diagnostic).diagnosticModificationAfter

    /**
     * A Float 1.5f is accepted as a Number and stored as 1 by toInt.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Diagnostic).diagnosticModificationAfter = (value as Number).toInt()
    }
}
