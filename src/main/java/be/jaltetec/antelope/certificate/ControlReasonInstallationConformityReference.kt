/*
 * Reference object for the String property controlReasonInstallationConformity of Certification;
 * get returns the stored text and set replaces it.
 */
package be.jaltetec.antelope.certificate

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ControlReasonInstallationConformityReference :
    MutablePropertyReference1Impl(
        Certification::class.java,
        "controlReasonInstallationConformity",
        "getControlReasonInstallationConformity()Ljava/lang/String;",
        0
    ) {
    override fun get(receiver: Any?): Any? = (receiver as Certification).controlReasonInstallationConformity

    /**
     * The cast is to non-null String, so null is rejected rather than stored, and the earlier text
     * is kept.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Certification).controlReasonInstallationConformity = value as String
    }
}
