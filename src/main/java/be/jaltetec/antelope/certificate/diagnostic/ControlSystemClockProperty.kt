/*
 * Gives reflective get and set over controlSystemClock of a Diagnostic, casting the untyped
 * receiver and value.
 */
package be.jaltetec.antelope.certificate.diagnostic

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object ControlSystemClockProperty :
    MutablePropertyReference1Impl(
        Diagnostic::class.java,
        "controlSystemClock",
        "getControlSystemClock()I",
        0
    ) {

    override fun get(receiver: Any?): Any? = (receiver as Diagnostic).controlSystemClock

    /**
     * A Long 4294967297 passes the Number cast, and toInt keeps its low 32 bits, storing 1.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Diagnostic).controlSystemClock = (value as Number).toInt()
    }
}
