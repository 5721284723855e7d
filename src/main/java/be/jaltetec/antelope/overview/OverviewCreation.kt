/*
 * Holds name, address and contact fields, an integer language code and an optional serial number.
 */
package be.jaltetec.antelope.overview

data class OverviewCreation(
    val name: String,
    val postal: String,
    val city: String,
    val street: String,
    val house: String,
    val mail: String,
    val telephone: String,
    val cellphone: String,
    val language: Int,
    val serialNumber: String?
)
