/*
 * Holds a description that Gson maps from the "Description" key.
 */
package be.jaltetec.kraken.objects.parts

import com.google.gson.annotations.SerializedName

data class Memo (
        @SerializedName("Description")
        var detailedDescription: String?
)
