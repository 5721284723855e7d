/*
 * Holds four integers that Gson maps to and from the JSON keys V1 through V4.
 */
package be.jaltetec.kraken.controllers.generation

import com.google.gson.annotations.SerializedName

data class QrCodeDto(@SerializedName("V1") val v1: Int, @SerializedName("V2") val v2: Int, @SerializedName("V3") val v3: Int, @SerializedName("V4") val v4: Int)
