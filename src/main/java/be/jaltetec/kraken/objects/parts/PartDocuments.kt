/*
 * Links a nullable part number to its document status, both read by Gson.
 */
package be.jaltetec.kraken.objects.parts

import com.google.gson.annotations.SerializedName

data class PartDocuments (
    @SerializedName("PartNr") val partNumber: Int?,
    @SerializedName("DocumentStatus") val status: DocumentStatus
)
