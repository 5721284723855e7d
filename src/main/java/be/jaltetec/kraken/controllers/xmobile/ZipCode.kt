/*
 * Zip code autocomplete entry, displayed as the number followed by the city.
 */
package be.jaltetec.kraken.controllers.xmobile

import be.jaltetec.core.autocomplete.AutoCompleteEntity

public data class ZipCode (
    val city: String,
    val zipCode: Int,
    val lang: String
) : AutoCompleteEntity {
    override fun filter(query: String): Boolean {
        // Empty or one-character queries never match. Otherwise a case-insensitive substring of
        // the zip digits or the city matches, so "10" matches 1000.
        if (query.length <= 1) return false
        if ((query == zipCode.toString()) && (query == city)) return false
        return if (zipCode.toString().contains(query, ignoreCase = true)) true
        else city.contains(query, ignoreCase = true)
    }

    override fun getDisplayValue(): String {
        return "$zipCode $city"
    }
}
