/*
 * Holds the criteria for a stock line overview request; Gson writes each property under the key
 * named by its SerializedName annotation.
 */
package be.jaltetec.kraken.objects.stock

import com.google.gson.annotations.SerializedName

data class StockLineOverviewFilter(
    @SerializedName("LocationNr") val locationNumber: Int,
    @SerializedName("StatusType") val statusType: Int = 0,
    @SerializedName("FromMobile") val fromWeb: Boolean = true,
    @SerializedName("Limit") val limit: Int = 0,
    @SerializedName("ListOrderByDesc") val listOrderByDesc: String = "Nr"
)
