/*
 * Gson-mapped print options: flags to hide parts, details, total prices or the outstanding
 * balance, a flag to remove the background, an optional title and footer, and integer codes for
 * document type and language.
 */
package be.jaltetec.kraken.objects.print

import com.google.gson.annotations.SerializedName

data class PrintPropertiesDTO(

    @SerializedName("HideParts")
    val hideParts: Boolean,

    @SerializedName("HideDetails")
    val hideDetails: Boolean,

    @SerializedName("HideTotalPrices")
    val hideTotalPrices: Boolean,

    @SerializedName("Title")
    val title: String?,

    @SerializedName("FooterText")
    val footer: String?,

    @SerializedName("DocType")
    val docType: Int,

    @SerializedName("DocLanguage")
    val docLanguage: Int,

    @SerializedName("HideSaldoOpenstaand")
    val hideOutstandingBalance: Boolean,

    @SerializedName("RemoveBackground")
    val removeBackground: Boolean
)
