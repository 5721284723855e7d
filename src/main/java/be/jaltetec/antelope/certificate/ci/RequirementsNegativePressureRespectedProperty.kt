/*
 * Singleton mutable property reference that lets untyped callers read and write the Int
 * requirementsNegativePressureRespected of a ControlInformation, identified by its int getter
 * descriptor.
 */
package be.jaltetec.antelope.certificate.ci

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Exigence appareils à dépression
 */
internal object RequirementsNegativePressureRespectedProperty : MutablePropertyReference1Impl(ControlInformation::class.java, "requirementsNegativePressureRespected", "getRequirementsNegativePressureRespected()I", 0) {
  override operator fun get(receiver: Any?): Any? {
    return (receiver as ControlInformation).requirementsNegativePressureRespected
  }

  /**
   * A Number of any width is converted with toInt, so a Long 4294967298 wraps to 2; null or a
   * non-Number value fails.
   */
  override operator fun set(receiver: Any?, value: Any?) {
    (receiver as ControlInformation).requirementsNegativePressureRespected = (value as Number).toInt()
  }
}
