/*
 * Exposes Certification.controlReasonMaintenanceConformity as a mutable property reference whose
 * get and set cast the untyped receiver to Certification and forward to the field.
 */
package be.jaltetec.antelope.certificate

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ControlReasonMaintenanceConformityProperty : MutablePropertyReference1Impl(
    Certification::class.java,
    "controlReasonMaintenanceConformity",
    "getControlReasonMaintenanceConformity()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Certification).controlReasonMaintenanceConformity
    }

    /**
     * A null or non-String value makes the cast throw, so the field is left unchanged.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Certification).controlReasonMaintenanceConformity = value as String
    }
}
