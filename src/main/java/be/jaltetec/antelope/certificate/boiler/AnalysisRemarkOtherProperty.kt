/*
 * Gives access to a Boiler's analysisRemarkOther string. Set takes only a non-null String.
 */
package be.jaltetec.antelope.certificate.boiler

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object AnalysisRemarkOtherProperty : MutablePropertyReference1Impl(Boiler::class.java, "analysisRemarkOther", "getAnalysisRemarkOther()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Boiler).analysisRemarkOther
    override fun set(receiver: Any?, value: Any?) { (receiver as Boiler).analysisRemarkOther = value as String }
}
