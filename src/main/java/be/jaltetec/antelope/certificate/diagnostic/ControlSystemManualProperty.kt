/*
 * Reflective get and set over controlSystemManual of a Diagnostic, casting the untyped receiver
 * and value.
 */
package be.jaltetec.antelope.certificate.diagnostic

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object ControlSystemManualProperty :
    MutablePropertyReference1Impl(
        Diagnostic::class.java,
        "controlSystemManual",
        "getControlSystemManual()I",
        0
    ) {

    override fun get(receiver: Any?): Any? = (receiver as Diagnostic).controlSystemManual

    /**
     * A null receiver or one that is not a Diagnostic fails its cast before anything is written.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Diagnostic).controlSystemManual = (value as Number).toInt()
    }
}
