/*
 * Holds a list of PropertyValue entries with an optional description, name and numeric id.
 */
package be.jaltetec.antelope.certificate.measurement.testo330i

data class Property(
  val values: List<PropertyValue>,
  val description: String?,
  val name: String?,
  val id: Int?
) {
  /**
   * One entry of a Property; its name, description and number may each be null.
   */
  data class PropertyValue(
    val description: String?,
    val name: String?,
    val value: Double?
  )
}
