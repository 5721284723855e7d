/*
 * Singleton mutable property reference that reads and writes the Int evaluationAdded of a
 * ControlInformation for callers holding only Any values.
 */
package be.jaltetec.antelope.certificate.ci

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Complément d'évaluation
 */
internal object EvaluationAddedProperty : MutablePropertyReference1Impl(ControlInformation::class.java, "evaluationAdded", "getEvaluationAdded()I", 0) {
  override operator fun get(receiver: Any?): Any? {
    return (receiver as ControlInformation).evaluationAdded
  }

  /**
   * A Long outside Int range wraps through toInt, so 4294967297 stores 1.
   */
  override operator fun set(receiver: Any?, value: Any?) {
    (receiver as ControlInformation).evaluationAdded = (value as Number).toInt()
  }
}
