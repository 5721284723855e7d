/*
 * Identifies a device by identifier, serial and name, with its last-service field kept as a
 * String; all fields may be null.
 */
package be.jaltetec.antelope.certificate.measurement.testo330i

data class TestoDevice(
  val deviceIdentifier: String?,
  val lastServiceData: String?,
  val serial: String?,
  val name: String?
)
