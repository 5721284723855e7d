/*
 * Reads and writes a Technician's brusselsIdentificationNumber, which is held as a string, through
 * an untyped property reference; a non-Technician receiver, or a null or non-String value, throws
 * on cast.
 */
package be.jaltetec.antelope.technician

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TechnicianBrusselsIdentificationNumberField : MutablePropertyReference1Impl(Technician::class.java, "brusselsIdentificationNumber", "getBrusselsIdentificationNumber()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Technician).brusselsIdentificationNumber
    override fun set(receiver: Any?, value: Any?) { (receiver as Technician).brusselsIdentificationNumber = value as String }
}
