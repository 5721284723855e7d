/*
 * Groups a list of Value readings under an optional type and unit, both built from Type.
 */
package be.jaltetec.antelope.certificate.measurement.testo330i

data class Channel(
  val type: Type?,
  val unit: Type?,
  val values: List<Value>
)
