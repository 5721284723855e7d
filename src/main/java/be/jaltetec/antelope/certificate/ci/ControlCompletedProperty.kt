/*
 * Singleton mutable property reference that reads and writes the Boolean controlCompleted flag of
 * a ControlInformation given as an untyped receiver.
 */
package be.jaltetec.antelope.certificate.ci

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * vrai si le contrôle est complété
 */
internal object ControlCompletedProperty : MutablePropertyReference1Impl(ControlInformation::class.java, "controlCompleted", "getControlCompleted()Z", 0) {
  /**
   * The receiver must be a ControlInformation; any other object fails the cast before the flag is
   * read.
   */
  override operator fun get(receiver: Any?): Any? {
    return (receiver as ControlInformation).controlCompleted
  }

  override operator fun set(receiver: Any?, value: Any?) {
    (receiver as ControlInformation).controlCompleted = value as Boolean
  }
}
