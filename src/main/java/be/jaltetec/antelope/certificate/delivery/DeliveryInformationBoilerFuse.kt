/*
 * Mutable property reference for DeliveryInformation.boilerFuse: get casts the receiver and
 * returns the Int, while set narrows any Number, such as 4L, to Int.
 */
package be.jaltetec.antelope.certificate.delivery

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object DeliveryInformationBoilerFuse : MutablePropertyReference1Impl(DeliveryInformation::class.java, "boilerFuse", "getBoilerFuse()I", 0) {
  public override fun `get`(receiver: Any?): Any? = (receiver as DeliveryInformation).boilerFuse

  public override fun set(receiver: Any?, `value`: Any?): Unit {
    (receiver as DeliveryInformation).boilerFuse = (value as Number).toInt()
  }
}
