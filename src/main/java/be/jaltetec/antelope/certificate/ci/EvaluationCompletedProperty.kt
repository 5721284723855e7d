/*
 * Singleton mutable property reference giving untyped access to the Boolean evaluationCompleted of
 * a ControlInformation, named by its getter descriptor ending in Z.
 */
package be.jaltetec.antelope.certificate.ci

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * vrai si l'évaluation est complétée
 */
internal object EvaluationCompletedProperty : MutablePropertyReference1Impl(ControlInformation::class.java, "evaluationCompleted", "getEvaluationCompleted()Z", 0) {
  /**
   * The flag comes back boxed as Any, so callers must cast it to Boolean again.
   */
  override operator fun get(receiver: Any?): Any? {
    return (receiver as ControlInformation).evaluationCompleted
  }

  override operator fun set(receiver: Any?, value: Any?) {
    (receiver as ControlInformation).evaluationCompleted = value as Boolean
  }
}
