/*
 * Property reference for the nullable Double ogDrukSchoorsteen of a Measurement; its descriptor
 * string names a getter returning java.lang.Double, and any receiver that is not a Measurement
 * fails the cast.
 */
package be.jaltetec.antelope.certificate.measurement

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MeasurementFieldOgDrukSchoorsteen : MutablePropertyReference1Impl(
  Measurement::class.java,
  "ogDrukSchoorsteen",
  "getOgDrukSchoorsteen()Ljava/lang/Double;",
  0,
) {
  override fun get(receiver: Any?): Any? = (receiver as Measurement).`ogDrukSchoorsteen`

  override fun set(receiver: Any?, value: Any?) {
    (receiver as Measurement).`ogDrukSchoorsteen` = value as Double?
  }
}
