/*
 * Property reference over the nullable Double co of a Measurement: get casts the receiver and
 * returns co, and set stores the value as Double?.
 */
package be.jaltetec.antelope.certificate.measurement

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MeasurementFieldCo : MutablePropertyReference1Impl(
  Measurement::class.java,
  "co",
  "getCo()Ljava/lang/Double;",
  0,
) {
  override fun get(receiver: Any?): Any? = (receiver as Measurement).`co`

  override fun set(receiver: Any?, value: Any?) {
    (receiver as Measurement).`co` = value as Double?
  }
}
