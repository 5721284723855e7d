/*
 * Describes an address whose city and street names depend on a language, ordered by postal code,
 * then city, street and house. The extension narrows a candidate list to entries whose postal code
 * contains this one, whose street matches in either language, and whose house number starts with
 * this one. It returns an empty list when any of these steps finds nothing.
 */
package be.jaltetec.kraken.objects.addresses

import be.jaltetec.core.extensions.contains
import be.jaltetec.core.extensions.levenshtein

interface RegionAddress : Comparable<RegionAddress> {
    val id: String?
    val postal: String

    fun getCity(language: String?): String
    fun getStreet(language: String?): String
    val house: String
    fun toFormattedString(language: String?): String?

    override operator fun compareTo(other: RegionAddress): Int {
        if (postal != other.postal) {
            return postal.compareTo(other.postal)
        }

        if (getCity(null) != other.getCity(null)) {
            return getCity(null).compareTo(other.getCity(null))
        }

        if (getStreet(null) != other.getStreet(null)) {
            return getStreet(null).compareTo(other.getStreet(null))
        }

        if (house != other.house) {
            return house.compareTo(other.house)
        }

        return 0
    }
}

/*
 * Returns the addresses with this postal code, street and house number prefix, sorted by house number distance
 */
fun RegionAddress.calculatePseudoLevenshtein(otherAddresses: List<RegionAddress>?, language: String?): List<RegionAddress> {

    val pseudoLevenshtein : MutableList<RegionAddress> = mutableListOf<RegionAddress>()

    // A fresh mutable list is returned on each call, empty here for a null list.
    if (otherAddresses == null) return pseudoLevenshtein

    val differentPostals = otherAddresses.filter { a -> !a.postal.contains(postal, ignoreCase = true) }

    val correctPostals = otherAddresses.filter { a -> a.postal.contains(postal, ignoreCase = true) }

    val correctNamedStreets = correctPostals.filter { a -> !a.getStreet(language).contains(getStreet(language), true, true) }

    // The street may also match by its name in the other language
    val correctLikeNamedStreets = correctPostals.filter { a -> a.getStreet(language).contains(getStreet(language), true, true) || a.getStreet(if ((language ?: "fr") == "fr") "nl" else "fr").contains(getStreet(language), true, true)}

    // Candidates come from the line above, which for a null or "fr" language also tries the "nl"
    // street name and otherwise the "fr" one.
    if(correctLikeNamedStreets.isNotEmpty()) {

        val correctNumberVicinity = correctLikeNamedStreets.filter {a -> a.house.firstOrNull() != house.firstOrNull(); }

        // Keeps houses that begin with this house number, ignoring case: for "12", "12", "12A" and
        // "120" pass but "112" and "1" do not.
        val correctNumbers =  correctLikeNamedStreets.filter { it.house.length >= house.length && it.house.substring(0, house.length).contains(house, ignoreCase = true) }

        if(correctNumbers.isNotEmpty()) {

            // Sorts ascending by the levenshtein value against this house number; sortedWith is
            // stable, so ties keep their list order.
            pseudoLevenshtein.addAll(correctNumbers.sortedWith(Comparator { o1: RegionAddress?, o2: RegionAddress? -> compareValues(o1!!.house.levenshtein(house), o2!!.house.levenshtein(house)) }))
        }
    }

    return pseudoLevenshtein;

}
