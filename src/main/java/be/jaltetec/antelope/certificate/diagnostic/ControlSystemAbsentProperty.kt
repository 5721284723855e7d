/*
 * Gives reflective get and set over controlSystemAbsent of a Diagnostic, casting the untyped
 * receiver and value.
 */
package be.jaltetec.antelope.certificate.diagnostic

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object ControlSystemAbsentProperty :
    MutablePropertyReference1Impl(
        Diagnostic::class.java,
        "controlSystemAbsent",
        "getControlSystemAbsent()I",
        0
    ) {

    override fun get(receiver: Any?): Any? = (receiver as Diagnostic).controlSystemAbsent

    /**
     * Accepts any Number and narrows it with toInt, so 2.9 stores 2.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Diagnostic).controlSystemAbsent = (value as Number).toInt()
    }
}
