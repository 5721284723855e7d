/*
 * Reads and writes the nullable Double o2 of a Measurement through a property reference; set
 * accepts null but throws on a non-Double value.
 */
package be.jaltetec.antelope.certificate.measurement

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MeasurementFieldO2 : MutablePropertyReference1Impl(
  Measurement::class.java,
  "o2",
  "getO2()Ljava/lang/Double;",
  0,
) {
  override fun get(receiver: Any?): Any? = (receiver as Measurement).`o2`

  override fun set(receiver: Any?, value: Any?) {
    (receiver as Measurement).`o2` = value as Double?
  }
}
