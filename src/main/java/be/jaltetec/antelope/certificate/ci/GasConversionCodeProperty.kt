/*
 * Singleton mutable property reference that reads and writes the String gasConversionCode of a
 * ControlInformation, named by a getter descriptor returning java.lang.String.
 */
package be.jaltetec.antelope.certificate.ci

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Adaptation type de gaz : code de conversion
 */
internal object GasConversionCodeProperty : MutablePropertyReference1Impl(ControlInformation::class.java, "gasConversionCode", "getGasConversionCode()Ljava/lang/String;", 0) {
  override operator fun get(receiver: Any?): Any? {
    return (receiver as ControlInformation).gasConversionCode
  }

  /**
   * The cast is to non-null String, so a null value fails here instead of being stored.
   */
  override operator fun set(receiver: Any?, value: Any?) {
    (receiver as ControlInformation).gasConversionCode = value as String
  }
}
