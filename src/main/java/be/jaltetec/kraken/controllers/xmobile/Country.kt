/*
 * Country entry for autocomplete, displayed by name and matched against its name or code.
 */
package be.jaltetec.kraken.controllers.xmobile

import be.jaltetec.core.autocomplete.AutoCompleteEntity

public data class Country(val code: String, val name: String, val prefix: String): AutoCompleteEntity {
    override fun filter(query: String): Boolean {
        // A country whose code equals its name never matches. Otherwise matching is a
        // case-sensitive substring check.
        if (code == name) return false
        return name.contains(query)
                || code.contains(query)
    }

    override fun getDisplayValue(): String {
        return name
    }
}
