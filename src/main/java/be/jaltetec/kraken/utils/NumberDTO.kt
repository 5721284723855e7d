/*
 * Wraps one integer that Gson reads from or writes to the JSON key Nr.
 */
package be.jaltetec.kraken.utils

import com.google.gson.annotations.SerializedName

data class NumberDTO(
        @SerializedName("Nr")
        val number: Int
)
