/*
 * Mutable property reference for DeliveryInformation.safetyGrounding: both methods cast the
 * receiver to DeliveryInformation, and set stores the toInt value of any Number, so 3.7 becomes 3.
 */
package be.jaltetec.antelope.certificate.delivery

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object DeliveryInformationSafetyGrounding : MutablePropertyReference1Impl(DeliveryInformation::class.java, "safetyGrounding", "getSafetyGrounding()I", 0) {
  public override fun `get`(receiver: Any?): Any? = (receiver as DeliveryInformation).safetyGrounding

  public override fun set(receiver: Any?, `value`: Any?): Unit {
    (receiver as DeliveryInformation).safetyGrounding = (value as Number).toInt()
  }
}
