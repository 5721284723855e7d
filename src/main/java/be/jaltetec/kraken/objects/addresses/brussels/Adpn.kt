/*
 * Models an adpn record parsed by Gson, holding its ids, lifespan strings and two lists of
 * AddressUnit read from the keys "UnitsNl" and "UnitsFr".
 */
package be.jaltetec.kraken.objects.addresses.brussels

import com.google.gson.annotations.SerializedName

/**
 * Only adpn has no default; when built from Kotlin, toValidate starts as true and both unit lists
 * start empty.
 */
data class Adpn (
    @SerializedName("Id") val id : Int? = null,
    @SerializedName("adpn") val adpn : String?,
    @SerializedName("PublicWayId") val publicWayId : Int? = null,
    @SerializedName("AddressPoint") val addressPoint : Int? = null,
    @SerializedName("InspireId") val inspireId : String? = null,
    @SerializedName("ToValidate") val toValidate : Boolean = true,
    @SerializedName("Beginlifespanversion") val beginLifespan : String? = null,
    @SerializedName("Endlifespanversion") val endLifespan : String? = null,
    @SerializedName("UnitsNl") val nlUnits: List<AddressUnit> = listOf(),
    @SerializedName("UnitsFr") val frUnits: List<AddressUnit> = listOf(),
)
