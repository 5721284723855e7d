/*
 * Reads and writes a Technician's nullable flandersGas2Linked flag through an untyped property
 * reference; null is stored as given, but a non-Boolean value or non-Technician receiver throws.
 */
package be.jaltetec.antelope.technician

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TechnicianFlandersGas2LinkedField : MutablePropertyReference1Impl(Technician::class.java, "flandersGas2Linked", "getFlandersGas2Linked()Ljava/lang/Boolean;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Technician).flandersGas2Linked
    override fun set(receiver: Any?, value: Any?) { (receiver as Technician).flandersGas2Linked = value as Boolean? }
}
