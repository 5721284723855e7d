/*
 * Singleton mutable property reference giving untyped get and set access to the Int
 * exigenceRoomVentilation of a ControlInformation.
 */
package be.jaltetec.antelope.certificate.ci

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * la ventilation du local chaudière
 */
internal object ExigenceRoomVentilationProperty : MutablePropertyReference1Impl(ControlInformation::class.java, "exigenceRoomVentilation", "getExigenceRoomVentilation()I", 0) {
  /**
   * Returns the current Int boxed; the receiver must be a ControlInformation or the cast fails.
   */
  override operator fun get(receiver: Any?): Any? {
    return (receiver as ControlInformation).exigenceRoomVentilation
  }

  override operator fun set(receiver: Any?, value: Any?) {
    (receiver as ControlInformation).exigenceRoomVentilation = (value as Number).toInt()
  }
}
