/*
 * A single shared handle that reads and writes a Boiler's analysisCompleted flag. It is built from
 * the boolean getter signature, which the Z descriptor marks.
 */
package be.jaltetec.antelope.certificate.boiler

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object AnalysisCompletedProperty : MutablePropertyReference1Impl(Boiler::class.java, "analysisCompleted", "getAnalysisCompleted()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Boiler).analysisCompleted
    override fun set(receiver: Any?, value: Any?) { (receiver as Boiler).analysisCompleted = value as Boolean }
}
