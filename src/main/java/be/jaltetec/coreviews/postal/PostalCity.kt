/*
 * Represents a postal code and city as an autocomplete entry, shown as the code and city joined by
 * a space.
 */
package be.jaltetec.coreviews.postal

import be.jaltetec.core.autocomplete.AutoCompleteEntity

data class PostalCity(val postalCode: String, val city: String) : AutoCompleteEntity {

    override fun getDisplayValue() = "$postalCode $city"

    override fun filter(query: String): Boolean {
        // Queries of one character or none never match; longer ones match either field
        // case-insensitively, so "bru" matches "Brussel".
        if (query.length <= 1) return false
        if (query == postalCode && query == city) return false
        if (postalCode.contains(query, true)) return true
        if (city.contains(query, true)) return true
        return false
    }
}
