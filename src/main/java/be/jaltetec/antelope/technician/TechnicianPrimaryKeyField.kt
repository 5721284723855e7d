/*
 * Targets the same id property as TechnicianIdField; set converts any Number with toInt, so 300L
 * stores 300, and a non-Number value throws.
 */
package be.jaltetec.antelope.technician

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TechnicianPrimaryKeyField : MutablePropertyReference1Impl(Technician::class.java, "id", "getId()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Technician).id
    override fun set(receiver: Any?, value: Any?) { (receiver as Technician).id = (value as Number).toInt() }
}
