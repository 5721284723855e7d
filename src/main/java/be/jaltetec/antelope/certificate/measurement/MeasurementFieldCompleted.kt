/*
 * Property reference over the Boolean completed of a Measurement; set casts the value to Boolean,
 * so null or a non-Boolean value fails.
 */
package be.jaltetec.antelope.certificate.measurement

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MeasurementFieldCompleted : MutablePropertyReference1Impl(
  Measurement::class.java,
  "completed",
  "getCompleted()Z",
  0,
) {
  override fun get(receiver: Any?): Any? = (receiver as Measurement).`completed`

  override fun set(receiver: Any?, value: Any?) {
    (receiver as Measurement).`completed` = value as Boolean
  }
}
