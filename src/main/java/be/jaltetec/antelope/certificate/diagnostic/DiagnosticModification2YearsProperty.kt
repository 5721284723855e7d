/*
 * Reflective get and set over diagnosticModification2Years of a Diagnostic, casting untyped
 * arguments.
 */
package be.jaltetec.antelope.certificate.diagnostic

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object DiagnosticModification2YearsProperty :
    MutablePropertyReference1Impl(
        Diagnostic::class.java,
        "diagnosticModification2Years",
        "getDiagnosticModification2Years()I",
        0
    ) {

    override fun get(receiver: Any?): Any? = (receiver as Diagnostic).diagnosticModification2Years

    /**
     * Narrowing with toInt means an out-of-range Long wraps instead of failing: a Long 4294967298
     * stores 2.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Diagnostic).diagnosticModification2Years = (value as Number).toInt()
    }
}
