/*
 * Property reference over the nullable String stopTime of a Measurement; set casts the value to
 * String?, so null is kept and other types fail.
 */
package be.jaltetec.antelope.certificate.measurement

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MeasurementFieldStopTime : MutablePropertyReference1Impl(
  Measurement::class.java,
  "stopTime",
  "getStopTime()Ljava/lang/String;",
  0,
) {
  override fun get(receiver: Any?): Any? = (receiver as Measurement).`stopTime`

  override fun set(receiver: Any?, value: Any?) {
    (receiver as Measurement).`stopTime` = value as String?
  }
}
