/*
 * A single handle that reads and writes analysisReason on whichever Boiler is passed as receiver.
 * A receiver that is not a Boiler fails the cast.
 */
package be.jaltetec.antelope.certificate.boiler

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object AnalysisReasonProperty : MutablePropertyReference1Impl(Boiler::class.java, "analysisReason", "getAnalysisReason()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Boiler).analysisReason
    override fun set(receiver: Any?, value: Any?) { (receiver as Boiler).analysisReason = value as String }
}
