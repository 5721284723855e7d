package be.jaltetec.kraken.objects.parts

import com.google.gson.annotations.SerializedName

/**
 * The wholesale side of a part; alias is the wholesaler's own number for it.
 */
data class PartWholeSale(
    @SerializedName("Alias") val alias: String? = null
)
