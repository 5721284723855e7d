/*
 * Reads and writes a Technician's approvalFlandersFluid string through an untyped property
 * reference; a non-Technician receiver, or a null or non-String value, throws on cast.
 */
package be.jaltetec.antelope.technician

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TechnicianApprovalFlandersFluidField : MutablePropertyReference1Impl(Technician::class.java, "approvalFlandersFluid", "getApprovalFlandersFluid()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Technician).approvalFlandersFluid
    override fun set(receiver: Any?, value: Any?) { (receiver as Technician).approvalFlandersFluid = value as String }
}
