/*
 * Exposes the Int field cleaningGeneralExecuted of ControlInformation as a singleton mutable
 * property reference, so generic code can read or write it through untyped get and set calls.
 */
package be.jaltetec.antelope.certificate.ci

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Nettoyage général effectué
 */
internal object CleaningGeneralExecutedProperty : MutablePropertyReference1Impl(ControlInformation::class.java, "cleaningGeneralExecuted", "getCleaningGeneralExecuted()I", 0) {
  override operator fun get(receiver: Any?): Any? {
    return (receiver as ControlInformation).cleaningGeneralExecuted
  }

  /**
   * Any Number is accepted and truncated by toInt, so 2.7 stores 2.
   */
  override operator fun set(receiver: Any?, value: Any?) {
    (receiver as ControlInformation).cleaningGeneralExecuted = (value as Number).toInt()
  }
}
