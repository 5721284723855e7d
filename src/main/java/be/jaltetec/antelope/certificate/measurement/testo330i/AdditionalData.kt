/*
 * Pairs an optional name with a numeric value; only the name may be null.
 */
package be.jaltetec.antelope.certificate.measurement.testo330i

data class AdditionalData(
  val name: String?,
  val value: Double
)
