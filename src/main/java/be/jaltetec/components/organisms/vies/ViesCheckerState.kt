/*
 * Immutable form state for the VIES checker: text fields default to empty strings, searching
 * starts true, zip code and country lists start empty, and found defaults to null, a third state
 * beside true and false.
 */
package be.jaltetec.components.organisms.vies

import be.jaltetec.kraken.controllers.xmobile.Country
import be.jaltetec.kraken.controllers.xmobile.ZipCode

data class ViesCheckerState(
    val companyName: String = "",
    val street: String = "",
    val viesNumber: String = "",
    val country: String = "",
    val postalCode: String = "",
    val phone: String = "",
    val mail: String = "",
    val city: String = "",
    val house: String = "",
    val box: String = "",
    val searching: Boolean = true,
    val found: Boolean? = null,
    val zipCodes: List<ZipCode> = emptyList(),
    val countries: List<Country> = emptyList()
)
