/*
 * Gives reflective get and set over pumpProblemIndication of a Diagnostic, casting the untyped
 * receiver and value.
 */
package be.jaltetec.antelope.certificate.diagnostic

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object PumpProblemIndicationProperty :
    MutablePropertyReference1Impl(
        Diagnostic::class.java,
        "pumpProblemIndication",
        "getPumpProblemIndication()I",
        0
    ) {

    override fun get(receiver: Any?): Any? = (receiver as Diagnostic).pumpProblemIndication

    /**
     * Any Number is narrowed with toInt, so a Short 4 stores 4 and 4.8 stores 4.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Diagnostic).pumpProblemIndication = (value as Number).toInt()
    }
}
