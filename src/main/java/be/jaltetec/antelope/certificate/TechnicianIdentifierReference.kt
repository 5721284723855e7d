/*
 * Reference object giving get and set access to the technicianIdentifier String of a Certification
 * receiver.
 */
package be.jaltetec.antelope.certificate

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TechnicianIdentifierReference :
    MutablePropertyReference1Impl(
        Certification::class.java,
        "technicianIdentifier",
        "getTechnicianIdentifier()Ljava/lang/String;",
        0
    ) {
    override fun get(receiver: Any?): Any? = (receiver as Certification).technicianIdentifier

    /**
     * The non-null String cast rejects null before the assignment, so this setter cannot replace
     * the stored identifier with null.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Certification).technicianIdentifier = value as String
    }
}
