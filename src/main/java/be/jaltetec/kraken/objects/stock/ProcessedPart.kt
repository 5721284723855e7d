package be.jaltetec.kraken.objects.stock

import com.google.gson.annotations.SerializedName

/**
 * A part as the part details call returns it for a document line.
 */
data class ProcessedPart(
    @SerializedName("Nr") val number: Int = 0,
    @SerializedName("Omschrijving") val description: String? = null,
    @SerializedName("Amount") val amount: Double? = null
)
