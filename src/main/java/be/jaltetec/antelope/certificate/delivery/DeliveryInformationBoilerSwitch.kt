/*
 * Reads and writes DeliveryInformation.boilerSwitch through a reflective property reference; set
 * accepts any Number and stores its toInt value, so a Double 2.9 becomes 2.
 */
package be.jaltetec.antelope.certificate.delivery

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object DeliveryInformationBoilerSwitch : MutablePropertyReference1Impl(DeliveryInformation::class.java, "boilerSwitch", "getBoilerSwitch()I", 0) {
  public override fun `get`(receiver: Any?): Any? = (receiver as DeliveryInformation).boilerSwitch

  public override fun set(receiver: Any?, `value`: Any?): Unit {
    (receiver as DeliveryInformation).boilerSwitch = (value as Number).toInt()
  }
}
