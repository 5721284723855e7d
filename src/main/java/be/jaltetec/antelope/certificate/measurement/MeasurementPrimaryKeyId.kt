/*
 * Property reference over the Long id of a Measurement; set accepts any Number and converts it
 * with toLong, so an Int 5 becomes 5L.
 */
package be.jaltetec.antelope.certificate.measurement

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MeasurementPrimaryKeyId : MutablePropertyReference1Impl(
  Measurement::class.java,
  "id",
  "getId()J",
  0,
) {
  override fun get(receiver: Any?): Any? = (receiver as Measurement).`id`

  override fun set(receiver: Any?, value: Any?) {
    (receiver as Measurement).`id` = (value as Number).toLong()
  }
}
