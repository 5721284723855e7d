/*
 * Reflective get and set over the Long id of a Diagnostic; set widens any Number with toLong, so
 * Int 7 stores 7.
 */
package be.jaltetec.antelope.certificate.diagnostic

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference to Diagnostic.id
@Suppress("UNCHECKED_CAST")
internal object DiagnosticIdProperty :
    MutablePropertyReference1Impl(Diagnostic::class.java, "id", "getId()J", 0) {

    override fun get(receiver: Any?): Any? = (receiver as Diagnostic).id

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Diagnostic).id = (value as Number).toLong()
    }
}
