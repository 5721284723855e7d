/*
 * Reference object for Certification's non-null Boolean validated.
 */
package be.jaltetec.antelope.certificate

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ValidatedReference :
    MutablePropertyReference1Impl(
        Certification::class.java,
        "validated",
        "getValidated()Z",
        0
    ) {
    override fun get(receiver: Any?): Any? = (receiver as Certification).validated

    /**
     * Needs true or false; null fails the Boolean cast before the property is touched.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Certification).validated = value as Boolean
    }
}
