/*
 * Singleton mutable property reference giving untyped get and set access to the Int
 * heatExchangerInsulated of a ControlInformation.
 */
package be.jaltetec.antelope.certificate.ci

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Echangeur parois latérales isolées
 */
internal object HeatExchangerInsulatedProperty : MutablePropertyReference1Impl(ControlInformation::class.java, "heatExchangerInsulated", "getHeatExchangerInsulated()I", 0) {
  override operator fun get(receiver: Any?): Any? {
    return (receiver as ControlInformation).heatExchangerInsulated
  }

  /**
   * Any Number is truncated by toInt, so 1.9 stores 1; a Boolean value fails the cast rather than
   * mapping to 0 or 1.
   */
  override operator fun set(receiver: Any?, value: Any?) {
    (receiver as ControlInformation).heatExchangerInsulated = (value as Number).toInt()
  }
}
