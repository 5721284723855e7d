/*
 * Singleton mutable property reference that reads and writes the Int exigenceSafetyChoice of a
 * ControlInformation through untyped calls.
 */
package be.jaltetec.antelope.certificate.ci

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * le dispositif de sécurité
 */
internal object ExigenceSafetyChoiceProperty : MutablePropertyReference1Impl(ControlInformation::class.java, "exigenceSafetyChoice", "getExigenceSafetyChoice()I", 0) {
  override operator fun get(receiver: Any?): Any? {
    return (receiver as ControlInformation).exigenceSafetyChoice
  }

  /**
   * Any Number is narrowed with toInt, so 3.99 stores 3; a String value fails the cast.
   */
  override operator fun set(receiver: Any?, value: Any?) {
    (receiver as ControlInformation).exigenceSafetyChoice = (value as Number).toInt()
  }
}
