package be.jaltetec.kraken.api

import com.google.gson.annotations.SerializedName

/**
 * Error body of the vendor API; code names the server exception.
 */
data class ApiError(
    @SerializedName("Code") val code: String? = null,
    @SerializedName("Message") val message: String? = null
)
