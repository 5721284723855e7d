/*
 * Property reference over the nullable String startTime of a Measurement; get and set cast the
 * receiver, and set stores either null or a String.
 */
package be.jaltetec.antelope.certificate.measurement

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MeasurementFieldStartTime : MutablePropertyReference1Impl(
  Measurement::class.java,
  "startTime",
  "getStartTime()Ljava/lang/String;",
  0,
) {
  override fun get(receiver: Any?): Any? = (receiver as Measurement).`startTime`

  override fun set(receiver: Any?, value: Any?) {
    (receiver as Measurement).`startTime` = value as String?
  }
}
