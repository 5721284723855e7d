/*
 * Gives reflective get and set over pumpProblemLocation of a Diagnostic, casting the untyped
 * receiver and value.
 */
package be.jaltetec.antelope.certificate.diagnostic

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object PumpProblemLocationProperty :
    MutablePropertyReference1Impl(
        Diagnostic::class.java,
        "pumpProblemLocation",
        "getPumpProblemLocation()Ljava/lang/String;",
        0
    ) {

    override fun get(receiver: Any?): Any? = (receiver as Diagnostic).pumpProblemLocation

    /**
     * Null is a valid value here; a number or any other non-String value fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Diagnostic).pumpProblemLocation = value as String?
    }
}
