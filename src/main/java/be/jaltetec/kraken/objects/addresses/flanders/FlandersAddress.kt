/*
 * Adapts an address record read by Gson to the RegionAddress interface, mapping each JSON key to a
 * nullable property. The street, city, postal code and house number getters return an empty string
 * in place of null, and none of them use the language argument.
 */
package be.jaltetec.kraken.objects.addresses.flanders

import be.jaltetec.kraken.objects.addresses.RegionAddress
import com.google.gson.annotations.SerializedName

data class FlandersAddress(
        @SerializedName("ObjectId")
        var objectId: String?,
        @SerializedName("Gemeente")
        var cityName: String?,
        @SerializedName("Postcode")
        var postalCode: String?,
        @SerializedName("Straatnaam")
        var streetName: String?,
        @SerializedName("Huisnummer")
        var houseNumber: String?) : RegionAddress {

    /**
     * Adds no behaviour of its own and leaves ordering to the default in RegionAddress.
     */
    override fun compareTo(address: RegionAddress): Int {
        return super.compareTo(address)
    }

    override fun getStreet(language: String?): String {
        return streetName ?: ""
    }

    override fun getCity(language: String?): String {
        return cityName ?: ""
    }

    override val postal: String get() {
        return postalCode ?: ""
    }

    override val house: String get() {
        return houseNumber ?: ""
    }

    /**
     * Unlike the other accessors, the id has no empty-string fallback, so a missing ObjectId stays
     * null.
     */
    override val id: String? get() {
        return objectId
    }

    /**
     * Street "Kerkstraat", house "5", postal code "9000" and city "Gent" give "Kerkstraat 5, 9000
     * Gent". Null parts become empty but their separating space and comma remain.
     */
    override fun toFormattedString(language: String?): String {
        val address = this
        return "${address.getStreet(language)} ${address.house}, ${address.postal} ${address.getCity(language)}"
    }
}
