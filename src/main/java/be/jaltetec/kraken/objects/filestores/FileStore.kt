package be.jaltetec.kraken.objects.filestores

import com.google.gson.annotations.SerializedName

/**
 * A file kept in the vendor's file store, addressed by its guid.
 */
data class FileStore(
    @SerializedName("Guid") var guid: String? = null,
    @SerializedName("Name") var name: String? = null,
    @SerializedName("Content") var content: String? = null
)
