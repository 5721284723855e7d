package be.jaltetec.kraken.objects.documents

import com.google.gson.annotations.SerializedName

/**
 * Meta data the vendor API sends with a document.
 */
data class DocumentMetaData(
    @SerializedName("Source") val source: String? = null,
    @SerializedName("Version") val version: String? = null
)
