/*
 * Holds one public way record read by Gson, with each field mapped from its capitalized JSON key.
 * BrusselsAddress reads only the French and Dutch names, the postal code and the municipality
 * names. Kotlin callers that leave out a defaulted field get that default, and toValidate defaults
 * to true.
 */
package be.jaltetec.kraken.objects.addresses.brussels

import com.google.gson.annotations.SerializedName

data class PublicWay(
    @SerializedName("Id")
    val id: Int? = null,

    @SerializedName("NameFr")
    val frName: String?,

    @SerializedName("NameNl")
    val nlName: String?,

    @SerializedName("MunicipalZipId")
    val zipId: Int? = null,

    @SerializedName("PostalZip")
    val postal: String?,

    @SerializedName("MunicipalityFr")
    val frCity: String?,

    @SerializedName("MunicipalityNl")
    val nlCity: String?,

    @SerializedName("InspireId")
    val inspireId: String? = null,

    @SerializedName("ToValidate")
    val toValidate: Boolean = true,

    @SerializedName("Beginlifespanversion")
    val beginLifespan: String? = null,

    @SerializedName("Endlifespanversion")
    val endLifespan: String? = null
)
