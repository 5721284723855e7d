/*
 * Reflective get and set over the Long id of a Diagnostic, with the same name and signature as
 * DiagnosticIdProperty.
 */
package be.jaltetec.antelope.certificate.diagnostic

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference to Diagnostic.id used as the primary key
@Suppress("UNCHECKED_CAST")
internal object PrimaryKeyIdProperty :
    MutablePropertyReference1Impl(Diagnostic::class.java, "id", "getId()J", 0) {

    override fun get(receiver: Any?): Any? = (receiver as Diagnostic).id

    /**
     * toLong accepts any Number, so 3.9 stores 3.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Diagnostic).id = (value as Number).toLong()
    }
}
