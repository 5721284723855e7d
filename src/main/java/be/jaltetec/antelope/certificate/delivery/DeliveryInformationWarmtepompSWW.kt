/*
 * Property reference for the Int DeliveryInformation.warmtepompSWW, read and written through a
 * cast receiver; set takes any Number, so a Long 2L is stored as 2.
 */
package be.jaltetec.antelope.certificate.delivery

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object DeliveryInformationWarmtepompSWW : MutablePropertyReference1Impl(DeliveryInformation::class.java, "warmtepompSWW", "getWarmtepompSWW()I", 0) {
  public override fun `get`(receiver: Any?): Any? = (receiver as DeliveryInformation).warmtepompSWW

  public override fun set(receiver: Any?, `value`: Any?): Unit {
    (receiver as DeliveryInformation).warmtepompSWW = (value as Number).toInt()
  }
}
