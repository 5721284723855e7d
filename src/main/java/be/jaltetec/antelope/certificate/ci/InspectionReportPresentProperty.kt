/*
 * Singleton mutable property reference that reads and writes the Int inspectionReportPresent of a
 * ControlInformation for callers holding only Any values.
 */
package be.jaltetec.antelope.certificate.ci

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Rapport d'inspection présent
 */
internal object InspectionReportPresentProperty : MutablePropertyReference1Impl(ControlInformation::class.java, "inspectionReportPresent", "getInspectionReportPresent()I", 0) {
  override operator fun get(receiver: Any?): Any? {
    return (receiver as ControlInformation).inspectionReportPresent
  }

  /**
   * A Boolean true is not a Number and fails the cast; a Long 1 or Double 1.0 stores 1.
   */
  override operator fun set(receiver: Any?, value: Any?) {
    (receiver as ControlInformation).inspectionReportPresent = (value as Number).toInt()
  }
}
