/*
 * Reference object for Certification's nullable Boolean technicianValidated, which is boxed in the
 * getter signature.
 */
package be.jaltetec.antelope.certificate

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TechnicianValidatedReference :
    MutablePropertyReference1Impl(
        Certification::class.java,
        "technicianValidated",
        "getTechnicianValidated()Ljava/lang/Boolean;",
        0
    ) {
    override fun get(receiver: Any?): Any? = (receiver as Certification).technicianValidated

    /**
     * Accepts true, false or null; null clears the validation state instead of failing.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Certification).technicianValidated = value as Boolean?
    }
}
