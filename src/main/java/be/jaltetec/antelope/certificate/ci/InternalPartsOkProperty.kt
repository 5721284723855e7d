/*
 * Singleton mutable property reference giving untyped get and set access to the Int
 * internalPartsOk of a ControlInformation.
 */
package be.jaltetec.antelope.certificate.ci

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Aspect des parties internes OK
 */
internal object InternalPartsOkProperty : MutablePropertyReference1Impl(ControlInformation::class.java, "internalPartsOk", "getInternalPartsOk()I", 0) {
  override operator fun get(receiver: Any?): Any? {
    return (receiver as ControlInformation).internalPartsOk
  }

  /**
   * toInt narrows the given Number, so a Long 2 stores 2 and 2.6 stores 2; null fails.
   */
  override operator fun set(receiver: Any?, value: Any?) {
    (receiver as ControlInformation).internalPartsOk = (value as Number).toInt()
  }
}
