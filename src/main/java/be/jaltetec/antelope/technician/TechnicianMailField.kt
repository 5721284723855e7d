/*
 * Reads and writes a Technician's mail string through an untyped property reference; a null or
 * non-String value, or a non-Technician receiver, throws.
 */
package be.jaltetec.antelope.technician

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TechnicianMailField : MutablePropertyReference1Impl(Technician::class.java, "mail", "getMail()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Technician).mail
    override fun set(receiver: Any?, value: Any?) { (receiver as Technician).mail = value as String }
}
