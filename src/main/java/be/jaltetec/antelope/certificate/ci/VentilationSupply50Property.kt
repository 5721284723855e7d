/*
 * Singleton mutable property reference that reads and writes the nullable Int ventilationSupply50
 * of a ControlInformation, named by a getter returning java.lang.Integer.
 */
package be.jaltetec.antelope.certificate.ci

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object VentilationSupply50Property : MutablePropertyReference1Impl(ControlInformation::class.java, "ventilationSupply50", "getVentilationSupply50()Ljava/lang/Integer;", 0) {
  override operator fun get(receiver: Any?): Any? {
    return (receiver as ControlInformation).ventilationSupply50
  }

  /**
   * Unlike the non-null Int references, no toInt conversion happens here, so a Double 50.0 fails
   * while null clears the value.
   */
  override operator fun set(receiver: Any?, value: Any?) {
    (receiver as ControlInformation).ventilationSupply50 = value as Int?
  }
}
