/*
 * Reads and writes a Technician's name string through an untyped property reference; a null or
 * non-String value, or a non-Technician receiver, throws.
 */
package be.jaltetec.antelope.technician

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TechnicianNameField : MutablePropertyReference1Impl(Technician::class.java, "name", "getName()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Technician).name
    override fun set(receiver: Any?, value: Any?) { (receiver as Technician).name = value as String }
}
