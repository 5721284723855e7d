package be.jaltetec.antelope.certificate

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ControlReasonInstallationReference :
    MutablePropertyReference1Impl(
        Certification::class.java,
        "controlReasonInstallation",
        "getControlReasonInstallation()I",
        0
    ) {
    override fun get(receiver: Any?): Any? = (receiver as Certification).controlReasonInstallation

    /**
     * Any Number is narrowed with toInt, so a Long 7 stores 7 and a Double 2.9 stores 2.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Certification).controlReasonInstallation = (value as Number).toInt()
    }
}
