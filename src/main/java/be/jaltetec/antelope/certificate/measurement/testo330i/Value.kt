/*
 * Holds one reading: optional description, timestamp, Byte exponent and Double value.
 */
package be.jaltetec.antelope.certificate.measurement.testo330i

data class Value(
  val description: String?,
  val timeStamp: String?,
  val exponent: Byte?,
  val value: Double?
)
