/*
 * Reads and writes a Technician's approvalWalloonG1 string through an untyped property reference;
 * a non-Technician receiver, or a null or non-String value, throws on cast.
 */
package be.jaltetec.antelope.technician

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TechnicianApprovalWalloonG1Field : MutablePropertyReference1Impl(Technician::class.java, "approvalWalloonG1", "getApprovalWalloonG1()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Technician).approvalWalloonG1
    override fun set(receiver: Any?, value: Any?) { (receiver as Technician).approvalWalloonG1 = value as String }
}
