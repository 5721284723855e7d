/*
 * Gives reflective get and set over diagnosticDelayed of a Diagnostic, casting the untyped
 * receiver and value.
 */
package be.jaltetec.antelope.certificate.diagnostic

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object DiagnosticDelayedProperty :
    MutablePropertyReference1Impl(
        Diagnostic::class.java,
        "diagnosticDelayed",
        "getDiagnosticDelayed()I",
        0
    ) {

    /**
     * The Int is boxed on return, so callers receive an Integer typed as Any?.
     */
    override fun get(receiver: Any?): Any? = (receiver as Diagnostic).diagnosticDelayed

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Diagnostic).diagnosticDelayed = (value as Number).toInt()
    }
}
