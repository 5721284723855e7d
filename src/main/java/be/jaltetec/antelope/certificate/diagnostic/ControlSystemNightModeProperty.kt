/*
 * Gives reflective get and set over controlSystemNightMode of a Diagnostic, casting the untyped
 * receiver and value.
 */
package be.jaltetec.antelope.certificate.diagnostic

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object ControlSystemNightModeProperty :
    MutablePropertyReference1Impl(
        Diagnostic::class.java,
        "controlSystemNightMode",
        "getControlSystemNightMode()I",
        0
    ) {

    override fun get(receiver: Any?): Any? = (receiver as Diagnostic).controlSystemNightMode

    /**
     * A Boolean or String value is not a Number, so it throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Diagnostic).controlSystemNightMode = (value as Number).toInt()
    }
}
