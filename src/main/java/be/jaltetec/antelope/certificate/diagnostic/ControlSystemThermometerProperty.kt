/*
 * Gives reflective get and set over controlSystemThermometer of a Diagnostic, casting the untyped
 * receiver and value.
 */
package be.jaltetec.antelope.certificate.diagnostic

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object ControlSystemThermometerProperty :
    MutablePropertyReference1Impl(
        Diagnostic::class.java,
        "controlSystemThermometer",
        "getControlSystemThermometer()I",
        0
    ) {

    override fun get(receiver: Any?): Any? = (receiver as Diagnostic).controlSystemThermometer

    /**
     * toInt truncates toward zero, so -1.7 stores -1 and 3.99 stores 3.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Diagnostic).controlSystemThermometer = (value as Number).toInt()
    }
}
