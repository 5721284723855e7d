/*
 * Reads and writes a Technician's approvalFlandersG2 string through an untyped property reference;
 * a non-Technician receiver, or a null or non-String value, throws on cast.
 */
package be.jaltetec.antelope.technician

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TechnicianApprovalFlandersG2Field : MutablePropertyReference1Impl(Technician::class.java, "approvalFlandersG2", "getApprovalFlandersG2()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Technician).approvalFlandersG2
    override fun set(receiver: Any?, value: Any?) { (receiver as Technician).approvalFlandersG2 = value as String }
}
