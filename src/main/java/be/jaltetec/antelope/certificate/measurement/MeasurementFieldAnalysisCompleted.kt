/*
 * Property reference over the Boolean analysisCompleted of a Measurement: get and set cast the
 * receiver, and set rejects null or a non-Boolean value.
 */
package be.jaltetec.antelope.certificate.measurement

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MeasurementFieldAnalysisCompleted : MutablePropertyReference1Impl(
  Measurement::class.java,
  "analysisCompleted",
  "getAnalysisCompleted()Z",
  0,
) {
  override fun get(receiver: Any?): Any? = (receiver as Measurement).`analysisCompleted`

  override fun set(receiver: Any?, value: Any?) {
    (receiver as Measurement).`analysisCompleted` = value as Boolean
  }
}
