/*
 * Reflective get and set over diagnosePresent of a Diagnostic, casting untyped arguments.
 */
package be.jaltetec.antelope.certificate.diagnostic

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object DiagnosePresentProperty :
    MutablePropertyReference1Impl(
        Diagnostic::class.java,
        "diagnosePresent",
        "getDiagnosePresent()I",
        0
    ) {

    override fun get(receiver: Any?): Any? = (receiver as Diagnostic).diagnosePresent

    /**
     * A null value fails the cast to Number, since the getter signature declares a primitive int.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Diagnostic).diagnosePresent = (value as Number).toInt()
    }
}
