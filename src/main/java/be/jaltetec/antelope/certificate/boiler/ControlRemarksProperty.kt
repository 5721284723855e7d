package be.jaltetec.antelope.certificate.boiler

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reads and writes a Boiler's controlRemarks text through one shared handle. Both methods first
 * cast the untyped receiver to Boiler.
 */
internal object ControlRemarksProperty : MutablePropertyReference1Impl(Boiler::class.java, "controlRemarks", "getControlRemarks()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Boiler).controlRemarks
    override fun set(receiver: Any?, value: Any?) { (receiver as Boiler).controlRemarks = value as String }
}
