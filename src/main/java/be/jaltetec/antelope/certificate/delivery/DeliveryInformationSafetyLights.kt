/*
 * Property reference for the Int DeliveryInformation.safetyLights; get boxes the current value as
 * Any, and set narrows any Number to Int before assigning it.
 */
package be.jaltetec.antelope.certificate.delivery

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object DeliveryInformationSafetyLights : MutablePropertyReference1Impl(DeliveryInformation::class.java, "safetyLights", "getSafetyLights()I", 0) {
  public override fun `get`(receiver: Any?): Any? = (receiver as DeliveryInformation).safetyLights

  public override fun set(receiver: Any?, `value`: Any?): Unit {
    (receiver as DeliveryInformation).safetyLights = (value as Number).toInt()
  }
}
