/*
 * Reads and writes a Technician's nullable brusselsInstallerLinked flag through an untyped
 * property reference; null is stored as given, but a non-Boolean value or non-Technician receiver
 * throws.
 */
package be.jaltetec.antelope.technician

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TechnicianBrusselsInstallerLinkedField : MutablePropertyReference1Impl(Technician::class.java, "brusselsInstallerLinked", "getBrusselsInstallerLinked()Ljava/lang/Boolean;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Technician).brusselsInstallerLinked
    override fun set(receiver: Any?, value: Any?) { (receiver as Technician).brusselsInstallerLinked = value as Boolean? }
}
