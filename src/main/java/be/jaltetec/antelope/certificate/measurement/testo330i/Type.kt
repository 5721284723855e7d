/*
 * Holds a name, description and xmlid, all nullable, and is reused for channel types and units.
 */
package be.jaltetec.antelope.certificate.measurement.testo330i

data class Type(
  val name: String?,
  val description: String?,
  val xmlid: String?
)
