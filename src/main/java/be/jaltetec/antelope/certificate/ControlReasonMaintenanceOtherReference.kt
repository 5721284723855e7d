/*
 * Gives get and set access to Certification's controlReasonMaintenanceOther String through a
 * single mutable property reference object.
 */
package be.jaltetec.antelope.certificate

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ControlReasonMaintenanceOtherReference :
    MutablePropertyReference1Impl(
        Certification::class.java,
        "controlReasonMaintenanceOther",
        "getControlReasonMaintenanceOther()Ljava/lang/String;",
        0
    ) {
    override fun get(receiver: Any?): Any? = (receiver as Certification).controlReasonMaintenanceOther

    /**
     * Non-null cast: null or any non-String value fails before the assignment runs, so the old
     * text stays.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Certification).controlReasonMaintenanceOther = value as String
    }
}
