/*
 * Exposes Certification.launchInformation as a mutable property reference; get and set cast the
 * untyped receiver to Certification and read or assign the LaunchInfo.
 */
package be.jaltetec.antelope.certificate

import be.jaltetec.antelope.certificate.li.LaunchInfo
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object LaunchInformationProperty : MutablePropertyReference1Impl(
    Certification::class.java,
    "launchInformation",
    "getLaunchInformation()Lbe/jaltetec/antelope/certificate/li/LaunchInfo;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Certification).launchInformation
    }

    /**
     * The value must be a non-null LaunchInfo; otherwise the cast throws before any assignment.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Certification).launchInformation = value as LaunchInfo
    }
}
