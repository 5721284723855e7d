/*
 * Holds one address unit read by Gson, with each JSON key named in @SerializedName; only
 * coOwnership cannot be null.
 */
package be.jaltetec.kraken.objects.addresses.brussels

import com.google.gson.annotations.SerializedName

data class AddressUnit(
    @SerializedName("Id") val id : String?,
    @SerializedName("AdpnId") val adpnId : Int?,
    @SerializedName("Floor") val floor : String?,
    @SerializedName("Part") val part : String?,
    @SerializedName("CoOwnership") val coOwnership: Boolean
)
