/*
 * Singleton mutable property reference giving untyped get and set access to the Int
 * exigenceB1Existing of a ControlInformation.
 */
package be.jaltetec.antelope.certificate.ci

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * les exigences spécifiques pour installations B1 existantes
 */
internal object ExigenceB1ExistingProperty : MutablePropertyReference1Impl(ControlInformation::class.java, "exigenceB1Existing", "getExigenceB1Existing()I", 0) {
  override operator fun get(receiver: Any?): Any? {
    return (receiver as ControlInformation).exigenceB1Existing
  }

  /**
   * Fractional or wider numbers are cut down by toInt, so a Float 1.5 stores 1; null fails.
   */
  override operator fun set(receiver: Any?, value: Any?) {
    (receiver as ControlInformation).exigenceB1Existing = (value as Number).toInt()
  }
}
