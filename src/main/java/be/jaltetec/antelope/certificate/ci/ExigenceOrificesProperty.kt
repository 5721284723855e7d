/*
 * Singleton mutable property reference giving untyped read and write access to the Int
 * exigenceOrifices of a ControlInformation.
 */
package be.jaltetec.antelope.certificate.ci

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * les orifices de ventilation
 */
internal object ExigenceOrificesProperty : MutablePropertyReference1Impl(ControlInformation::class.java, "exigenceOrifices", "getExigenceOrifices()I", 0) {
  override operator fun get(receiver: Any?): Any? {
    return (receiver as ControlInformation).exigenceOrifices
  }

  /**
   * toInt truncates toward zero, so -1.6 stores -1; a non-Number value fails the cast.
   */
  override operator fun set(receiver: Any?, value: Any?) {
    (receiver as ControlInformation).exigenceOrifices = (value as Number).toInt()
  }
}
