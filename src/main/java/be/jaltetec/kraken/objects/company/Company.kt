/*
 * Company details read from JSON, each Gson name mapping a server field to a property; every field
 * is nullable, so missing keys come through as null.
 */
package be.jaltetec.kraken.objects.company

import com.google.gson.annotations.SerializedName

data class Company (
        @SerializedName("Name")
        val name: String?,
        @SerializedName("Address")
        val address: String?,
        @SerializedName("PostalCode")
        val postalCode: String?,
        @SerializedName("City")
        val city: String?,
        @SerializedName("Country")
        val country: String?,
        @SerializedName("Telephone")
        val telephone: String?,
        @SerializedName("Email")
        val mail: String?,
        @SerializedName("Vat")
        val vat: String?
)
