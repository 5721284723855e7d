/*
 * Singleton mutable property reference giving untyped access to the Int pipeDensity of a
 * ControlInformation.
 */
package be.jaltetec.antelope.certificate.ci

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Densité conduites d'adduction
 */
internal object PipeDensityProperty : MutablePropertyReference1Impl(ControlInformation::class.java, "pipeDensity", "getPipeDensity()I", 0) {
  override operator fun get(receiver: Any?): Any? {
    return (receiver as ControlInformation).pipeDensity
  }

  /**
   * Any Number is narrowed by toInt, so 12.7 stores 12; null fails the cast.
   */
  override operator fun set(receiver: Any?, value: Any?) {
    (receiver as ControlInformation).pipeDensity = (value as Number).toInt()
  }
}
