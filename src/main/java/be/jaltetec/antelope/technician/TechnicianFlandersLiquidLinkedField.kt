/*
 * Reads and writes a Technician's nullable flandersLiquidLinked flag through an untyped property
 * reference; null is stored as given, but a non-Boolean value or non-Technician receiver throws.
 */
package be.jaltetec.antelope.technician

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TechnicianFlandersLiquidLinkedField : MutablePropertyReference1Impl(Technician::class.java, "flandersLiquidLinked", "getFlandersLiquidLinked()Ljava/lang/Boolean;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Technician).flandersLiquidLinked
    override fun set(receiver: Any?, value: Any?) { (receiver as Technician).flandersLiquidLinked = value as Boolean? }
}
