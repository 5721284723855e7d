/*
 * Singleton mutable property reference reading and writing the Boolean completed flag of a
 * ControlInformation through untyped calls.
 */
package be.jaltetec.antelope.certificate.ci

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * vrai si rapport complété
 */
internal object CompletedProperty : MutablePropertyReference1Impl(ControlInformation::class.java, "completed", "getCompleted()Z", 0) {
  override operator fun get(receiver: Any?): Any? {
    return (receiver as ControlInformation).completed
  }

  /**
   * Only a Boolean passes; null, or a number such as 1, fails the cast.
   */
  override operator fun set(receiver: Any?, value: Any?) {
    (receiver as ControlInformation).completed = value as Boolean
  }
}
