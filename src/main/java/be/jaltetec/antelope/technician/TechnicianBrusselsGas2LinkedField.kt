/*
 * Reads and writes a Technician's nullable brusselsGas2Linked flag through an untyped property
 * reference; null is stored as given, but a non-Boolean value or non-Technician receiver throws.
 */
package be.jaltetec.antelope.technician

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TechnicianBrusselsGas2LinkedField : MutablePropertyReference1Impl(Technician::class.java, "brusselsGas2Linked", "getBrusselsGas2Linked()Ljava/lang/Boolean;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Technician).brusselsGas2Linked
    override fun set(receiver: Any?, value: Any?) { (receiver as Technician).brusselsGas2Linked = value as Boolean? }
}
