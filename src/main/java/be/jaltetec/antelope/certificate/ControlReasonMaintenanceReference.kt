/*
 * Reference object for Certification's Int controlReasonMaintenance; get returns the boxed Int and
 * set accepts any Number.
 */
package be.jaltetec.antelope.certificate

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ControlReasonMaintenanceReference :
    MutablePropertyReference1Impl(
        Certification::class.java,
        "controlReasonMaintenance",
        "getControlReasonMaintenance()I",
        0
    ) {
    override fun get(receiver: Any?): Any? = (receiver as Certification).controlReasonMaintenance

    /**
     * toInt keeps only the low 32 bits of wider values: a Long 4294967298 stores 2.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Certification).controlReasonMaintenance = (value as Number).toInt()
    }
}
