/*
 * Singleton mutable property reference that reads and writes the nullable Int ventilationSupply150
 * of a ControlInformation, named by a getter returning java.lang.Integer.
 */
package be.jaltetec.antelope.certificate.ci

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object VentilationSupply150Property : MutablePropertyReference1Impl(ControlInformation::class.java, "ventilationSupply150", "getVentilationSupply150()Ljava/lang/Integer;", 0) {
  override operator fun get(receiver: Any?): Any? {
    return (receiver as ControlInformation).ventilationSupply150
  }

  /**
   * null is stored as is; only a boxed Int passes, so a Long 150 fails the cast.
   */
  override operator fun set(receiver: Any?, value: Any?) {
    (receiver as ControlInformation).ventilationSupply150 = value as Int?
  }
}
