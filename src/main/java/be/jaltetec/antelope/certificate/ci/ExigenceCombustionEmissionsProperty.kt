/*
 * Singleton mutable property reference through which untyped code reads and writes the Int
 * exigenceCombustionEmissions of a ControlInformation.
 */
package be.jaltetec.antelope.certificate.ci

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * les gaz de combustion et leur évacuation
 */
internal object ExigenceCombustionEmissionsProperty : MutablePropertyReference1Impl(ControlInformation::class.java, "exigenceCombustionEmissions", "getExigenceCombustionEmissions()I", 0) {
  override operator fun get(receiver: Any?): Any? {
    return (receiver as ControlInformation).exigenceCombustionEmissions
  }

  /**
   * Any Number is accepted and converted with toInt, so a Long 7 and a Double 7.8 both store 7.
   */
  override operator fun set(receiver: Any?, value: Any?) {
    (receiver as ControlInformation).exigenceCombustionEmissions = (value as Number).toInt()
  }
}
