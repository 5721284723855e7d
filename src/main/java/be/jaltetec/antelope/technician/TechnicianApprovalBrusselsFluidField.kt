/*
 * Reads and writes a Technician's approvalBrusselsFluid string through an untyped property
 * reference; a non-Technician receiver, or a null or non-String value, throws on cast.
 */
package be.jaltetec.antelope.technician

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TechnicianApprovalBrusselsFluidField : MutablePropertyReference1Impl(Technician::class.java, "approvalBrusselsFluid", "getApprovalBrusselsFluid()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Technician).approvalBrusselsFluid
    override fun set(receiver: Any?, value: Any?) { (receiver as Technician).approvalBrusselsFluid = value as String }
}
