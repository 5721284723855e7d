/*
 * Property reference for the Long DeliveryInformation.id; set widens any Number with toLong, so an
 * Int 7 is stored as 7L.
 */
package be.jaltetec.antelope.certificate.delivery

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object DeliveryInformationId : MutablePropertyReference1Impl(DeliveryInformation::class.java, "id", "getId()J", 0) {
  public override fun `get`(receiver: Any?): Any? = (receiver as DeliveryInformation).id

  public override fun set(receiver: Any?, `value`: Any?): Unit {
    (receiver as DeliveryInformation).id = (value as Number).toLong()
  }
}
