/*
 * Exposes Certification.controlInformation as a mutable property reference; get and set cast the
 * untyped receiver to Certification and read or assign the field directly.
 */
package be.jaltetec.antelope.certificate

import be.jaltetec.antelope.certificate.ci.ControlInformation
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ControlInformationProperty : MutablePropertyReference1Impl(
    Certification::class.java,
    "controlInformation",
    "getControlInformation()Lbe/jaltetec/antelope/certificate/ci/ControlInformation;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Certification).controlInformation
    }

    /**
     * The value must be a non-null ControlInformation; anything else makes the cast throw before
     * the assignment.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Certification).controlInformation = value as ControlInformation
    }
}
