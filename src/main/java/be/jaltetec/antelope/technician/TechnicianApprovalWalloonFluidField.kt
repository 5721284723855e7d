/*
 * Reads and writes a Technician's approvalWalloonFluid string through an untyped property
 * reference; a non-Technician receiver, or a null or non-String value, throws on cast.
 */
package be.jaltetec.antelope.technician

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TechnicianApprovalWalloonFluidField : MutablePropertyReference1Impl(Technician::class.java, "approvalWalloonFluid", "getApprovalWalloonFluid()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Technician).approvalWalloonFluid
    override fun set(receiver: Any?, value: Any?) { (receiver as Technician).approvalWalloonFluid = value as String }
}
