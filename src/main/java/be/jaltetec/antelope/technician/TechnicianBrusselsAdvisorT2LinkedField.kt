/*
 * Reads and writes a Technician's nullable brusselsAdvisorT2Linked flag through an untyped
 * property reference; null is stored as given, but a non-Boolean value or non-Technician receiver
 * throws.
 */
package be.jaltetec.antelope.technician

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TechnicianBrusselsAdvisorT2LinkedField : MutablePropertyReference1Impl(Technician::class.java, "brusselsAdvisorT2Linked", "getBrusselsAdvisorT2Linked()Ljava/lang/Boolean;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Technician).brusselsAdvisorT2Linked
    override fun set(receiver: Any?, value: Any?) { (receiver as Technician).brusselsAdvisorT2Linked = value as Boolean? }
}
