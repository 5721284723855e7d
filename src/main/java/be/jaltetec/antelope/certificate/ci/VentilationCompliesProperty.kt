/*
 * Singleton mutable property reference giving untyped read and write access to the nullable Int
 * ventilationComplies of a ControlInformation.
 */
package be.jaltetec.antelope.certificate.ci

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Ventilation conforme
 */
internal object VentilationCompliesProperty : MutablePropertyReference1Impl(ControlInformation::class.java, "ventilationComplies", "getVentilationComplies()Ljava/lang/Integer;", 0) {
  override operator fun get(receiver: Any?): Any? {
    return (receiver as ControlInformation).ventilationComplies
  }

  /**
   * The nullable cast lets null clear the value, but a Long 1 or Double 1.0 fails instead of
   * converting.
   */
  override operator fun set(receiver: Any?, value: Any?) {
    (receiver as ControlInformation).ventilationComplies = value as Int?
  }
}
