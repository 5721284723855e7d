/*
 * Property reference giving read and write access to the Int DeliveryInformation.leidingen; set
 * fails the cast on a null or non-Number value, otherwise stores toInt.
 */
package be.jaltetec.antelope.certificate.delivery

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object DeliveryInformationLeidingen : MutablePropertyReference1Impl(DeliveryInformation::class.java, "leidingen", "getLeidingen()I", 0) {
  public override fun `get`(receiver: Any?): Any? = (receiver as DeliveryInformation).leidingen

  public override fun set(receiver: Any?, `value`: Any?): Unit {
    (receiver as DeliveryInformation).leidingen = (value as Number).toInt()
  }
}
