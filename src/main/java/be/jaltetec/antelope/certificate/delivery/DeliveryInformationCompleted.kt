/*
 * Property reference for the Boolean DeliveryInformation.completed: get returns the flag, and set
 * casts the value straight to Boolean, so any non-Boolean value fails.
 */
package be.jaltetec.antelope.certificate.delivery

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object DeliveryInformationCompleted : MutablePropertyReference1Impl(DeliveryInformation::class.java, "completed", "getCompleted()Z", 0) {
  public override fun `get`(receiver: Any?): Any? = (receiver as DeliveryInformation).completed

  public override fun set(receiver: Any?, `value`: Any?): Unit {
    (receiver as DeliveryInformation).completed = value as Boolean
  }
}
