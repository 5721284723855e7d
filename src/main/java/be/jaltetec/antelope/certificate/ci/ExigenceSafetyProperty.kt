/*
 * Singleton mutable property reference giving untyped access to the Int exigenceSafety of a
 * ControlInformation.
 */
package be.jaltetec.antelope.certificate.ci

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Exigence sécurité
 */
internal object ExigenceSafetyProperty : MutablePropertyReference1Impl(ControlInformation::class.java, "exigenceSafety", "getExigenceSafety()I", 0) {
  override operator fun get(receiver: Any?): Any? {
    return (receiver as ControlInformation).exigenceSafety
  }

  /**
   * toInt truncates the given Number, so 0.5 stores 0; null fails the cast.
   */
  override operator fun set(receiver: Any?, value: Any?) {
    (receiver as ControlInformation).exigenceSafety = (value as Number).toInt()
  }
}
