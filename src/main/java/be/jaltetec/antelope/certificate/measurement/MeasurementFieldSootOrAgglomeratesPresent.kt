/*
 * Property reference over the Int sootOrAgglomeratesPresent of a Measurement; set accepts any
 * Number and narrows it with toInt, so 2L gives 2 and 2.7 gives 2.
 */
package be.jaltetec.antelope.certificate.measurement

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MeasurementFieldSootOrAgglomeratesPresent : MutablePropertyReference1Impl(
  Measurement::class.java,
  "sootOrAgglomeratesPresent",
  "getSootOrAgglomeratesPresent()I",
  0,
) {
  override fun get(receiver: Any?): Any? = (receiver as Measurement).`sootOrAgglomeratesPresent`

  override fun set(receiver: Any?, value: Any?) {
    (receiver as Measurement).`sootOrAgglomeratesPresent` = (value as Number).toInt()
  }
}
