/*
 * Singleton mutable property reference giving untyped read and write access to the nullable Double
 * coAmbiancePPM of a ControlInformation.
 */
package be.jaltetec.antelope.certificate.ci

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * mesures CO test ambiance : CO mesuré en PPM
 */
internal object CoAmbiancePPMProperty : MutablePropertyReference1Impl(ControlInformation::class.java, "coAmbiancePPM", "getCoAmbiancePPM()Ljava/lang/Double;", 0) {
  override operator fun get(receiver: Any?): Any? {
    return (receiver as ControlInformation).coAmbiancePPM
  }

  /**
   * The nullable cast lets null clear the value, but a boxed Integer such as 5 fails instead of
   * widening to 5.0.
   */
  override operator fun set(receiver: Any?, value: Any?) {
    (receiver as ControlInformation).coAmbiancePPM = value as Double?
  }
}
