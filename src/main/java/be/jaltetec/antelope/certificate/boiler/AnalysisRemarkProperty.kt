/*
 * A shared getter and setter for a Boiler's analysisRemark string, keyed by owner class, property
 * name and getter signature.
 */
package be.jaltetec.antelope.certificate.boiler

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object AnalysisRemarkProperty : MutablePropertyReference1Impl(Boiler::class.java, "analysisRemark", "getAnalysisRemark()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Boiler).analysisRemark
    override fun set(receiver: Any?, value: Any?) { (receiver as Boiler).analysisRemark = value as String }
}
