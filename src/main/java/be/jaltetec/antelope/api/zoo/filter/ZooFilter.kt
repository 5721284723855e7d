/*
 * Builds a zoo search request whose name, postal code, city and key are also copied into a nested
 * client filter.
 */
package be.jaltetec.antelope.api.zoo.filter

import com.google.gson.annotations.SerializedName

data class ZooFilter(
    val authKey: String,
    val postalCode: String,
    val name: String,
    val city: String,
    @field:SerializedName("MaxResults")
    val maxResults: Int = 20
) {
    @SerializedName("CageCode")
    private val cageCode = 10

    /**
     * Group number and street stay null here.
     */
    @SerializedName("KlantFilter")
    private val clientFilter: ZooClientFilter =
        ZooClientFilter(null, name, null, postalCode, city, authKey)
}
