/*
 * Reads and writes a Technician's integer id untyped; set accepts any Number and converts it with
 * toInt, so 7L stores 7 and 2.9 stores 2.
 */
package be.jaltetec.antelope.technician

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TechnicianIdField : MutablePropertyReference1Impl(Technician::class.java, "id", "getId()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Technician).id
    override fun set(receiver: Any?, value: Any?) { (receiver as Technician).id = (value as Number).toInt() }
}
