package be.jaltetec.antelope.certificate.boiler

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * A handle for a Boiler's controlSafety int.
 */
internal object ControlSafetyProperty : MutablePropertyReference1Impl(Boiler::class.java, "controlSafety", "getControlSafety()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Boiler).controlSafety
    /**
     * Any Number is narrowed with toInt, so a Long 7L stores 7 and a Double 2.9 stores 2.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Boiler).controlSafety = (value as Number).toInt() }
}
