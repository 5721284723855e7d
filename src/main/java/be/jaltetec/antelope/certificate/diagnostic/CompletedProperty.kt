/*
 * Lets reflection-based code read and write the completed flag of a Diagnostic, casting the
 * untyped receiver and value on every call.
 */
package be.jaltetec.antelope.certificate.diagnostic

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object CompletedProperty :
    MutablePropertyReference1Impl(Diagnostic::class.java, "completed", "getCompleted()Z", 0) {

    override fun get(receiver: Any?): Any? = (receiver as Diagnostic).completed

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Diagnostic).completed = value as Boolean
    }
}
