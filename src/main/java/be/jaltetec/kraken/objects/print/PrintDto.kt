/*
 * Gson payload for a print request that pairs the print settings with an optional JSON string and
 * a document number.
 */
package be.jaltetec.kraken.objects.print

import com.google.gson.annotations.SerializedName

data class PrintDto(
    @SerializedName("PrintPropertiesDto")
    val dtoProperties: PrintPropertiesDTO?,

    @SerializedName("Json")
    val json: String? = null,

    @SerializedName("DocNr")
    val documentNumber: Int? = null
)
