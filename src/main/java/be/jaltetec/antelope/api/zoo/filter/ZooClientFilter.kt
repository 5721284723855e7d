/*
 * Holds optional client search criteria, each mapped by Gson to a Dutch JSON key through its field
 * annotation, with every field defaulting to null.
 */
package be.jaltetec.antelope.api.zoo.filter

import com.google.gson.annotations.SerializedName

data class ZooClientFilter(
    @field:SerializedName("KlantGroepNr")
    val clientGroupNr: Int? = null,
    @field:SerializedName("Naam")
    val name: String? = null,
    @field:SerializedName("Straat")
    val street: String? = null,
    @field:SerializedName("Postcode")
    val postalCode: String? = null,
    @field:SerializedName("Gemeente")
    val city: String? = null,
    @field:SerializedName("AuthKey")
    val authKey: String? = null
)
