/*
 * Reflective get and set for DeliveryInformation.safetyAqua, an Int; the receiver must be a
 * DeliveryInformation and set converts any Number, like 1L, with toInt.
 */
package be.jaltetec.antelope.certificate.delivery

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object DeliveryInformationSafetyAqua : MutablePropertyReference1Impl(DeliveryInformation::class.java, "safetyAqua", "getSafetyAqua()I", 0) {
  public override fun `get`(receiver: Any?): Any? = (receiver as DeliveryInformation).safetyAqua

  public override fun set(receiver: Any?, `value`: Any?): Unit {
    (receiver as DeliveryInformation).safetyAqua = (value as Number).toInt()
  }
}
