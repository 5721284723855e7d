/*
 * Carries a name, some content text, and a boolean that Gson maps to the JSON key Value.
 */
package be.jaltetec.kraken.utils

import com.google.gson.annotations.SerializedName

data class StringDTO(
        @SerializedName("Content")
        val content: String,
        @SerializedName("Name")
        val name: String,
        @SerializedName("Value")
        val bool: Boolean
)
