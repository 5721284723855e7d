/*
 * Gives read and write access to a Boiler's analysisReasonOther text through one shared handle.
 */
package be.jaltetec.antelope.certificate.boiler

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object AnalysisReasonOtherProperty : MutablePropertyReference1Impl(Boiler::class.java, "analysisReasonOther", "getAnalysisReasonOther()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Boiler).analysisReasonOther
    /**
     * The cast is to a non-null String, so set fails on null or on any non-String value before the
     * Boiler changes.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Boiler).analysisReasonOther = value as String }
}
