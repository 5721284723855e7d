/*
 * Reads and writes the nullable Double rendementLaag of a Measurement; get returns it boxed as
 * Any?, and set stores null as null but rejects non-Double values.
 */
package be.jaltetec.antelope.certificate.measurement

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MeasurementFieldRendementLaag : MutablePropertyReference1Impl(
  Measurement::class.java,
  "rendementLaag",
  "getRendementLaag()Ljava/lang/Double;",
  0,
) {
  override fun get(receiver: Any?): Any? = (receiver as Measurement).`rendementLaag`

  override fun set(receiver: Any?, value: Any?) {
    (receiver as Measurement).`rendementLaag` = value as Double?
  }
}
