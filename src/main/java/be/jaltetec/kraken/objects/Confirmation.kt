package be.jaltetec.kraken.objects

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Confirmation object as returned by the server.
 */
data class Confirmation (
    /**
     * Will contain a clean result code from the server.
     */
    @SerializedName("ResultCode") var resultCode: Int,
    /**
     * Will contain a clean result date timestamp from the server.
     */
    @SerializedName("ResultTimestamp") var resultTimestamp: Date = Date()
)
