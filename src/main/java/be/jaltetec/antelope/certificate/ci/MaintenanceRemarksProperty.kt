/*
 * Singleton mutable property reference that reads and writes the String maintenanceRemarks of a
 * ControlInformation through untyped get and set calls.
 */
package be.jaltetec.antelope.certificate.ci

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * entretien : remarque relative entretien
 */
internal object MaintenanceRemarksProperty : MutablePropertyReference1Impl(ControlInformation::class.java, "maintenanceRemarks", "getMaintenanceRemarks()Ljava/lang/String;", 0) {
  override operator fun get(receiver: Any?): Any? {
    return (receiver as ControlInformation).maintenanceRemarks
  }

  /**
   * Only a non-null String passes the cast; null or a non-String value makes the call fail without
   * changing the remarks.
   */
  override operator fun set(receiver: Any?, value: Any?) {
    (receiver as ControlInformation).maintenanceRemarks = value as String
  }
}
