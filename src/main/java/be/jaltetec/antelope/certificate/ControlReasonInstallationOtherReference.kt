/*
 * Reference object for Certification's controlReasonInstallationOther String, read by get and
 * replaced by set after the receiver is cast to Certification.
 */
package be.jaltetec.antelope.certificate

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ControlReasonInstallationOtherReference :
    MutablePropertyReference1Impl(
        Certification::class.java,
        "controlReasonInstallationOther",
        "getControlReasonInstallationOther()Ljava/lang/String;",
        0
    ) {
    override fun get(receiver: Any?): Any? = (receiver as Certification).controlReasonInstallationOther

    /**
     * Requires a non-null String; a null or non-String value fails the cast and leaves the
     * property unchanged.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Certification).controlReasonInstallationOther = value as String
    }
}
