/*
 * Holds an attachment record that is a Room row in the attachments table and also a Gson payload.
 * It stores a type code from the companion constants, file metadata, content and a local path. Its
 * links to other entities are kept in a list that Room is told to ignore and that Gson reads under
 * "Entities".
 */
package be.jaltetec.kraken.objects.attachments

import androidx.room.Entity
import androidx.room.Ignore
import be.jaltetec.kraken.objects.TimestampHolder
import com.google.gson.annotations.SerializedName

@Entity(tableName = "attachments")
data class Attachment(
        @SerializedName("Type") var type: Int,
        @SerializedName("FileName") var filename: String? = null,
        @SerializedName("Extension") var extension: String? = null,
        @SerializedName("Content") var content: String? = null,
        var path: String? = null
) : TimestampHolder() {

    /**
     * This is declared in the body rather than the constructor, so data-class equals, hashCode and
     * copy do not take it into account.
     */
    var selected: Boolean = false

    /**
     * The id and links live in the body, so they must be copied here by hand. Each link is rebuilt
     * with its own copy constructor, so editing the copy's links leaves the original's links
     * unchanged.
     */
    constructor(copy: Attachment) : this(copy.type, copy.filename, copy.extension, copy.content, copy.path) {
        this.id = copy.id
        this.entities = copy.entities?.map { EntityAttachment(it) }?.toMutableList()
    }

    // Recreated on access when Gson has left it null
    @SerializedName("Entities")
    @Ignore
    var entities: List<EntityAttachment>? = arrayListOf()
        get() {
            if (field == null) {
                field = arrayListOf()
            }
            return field
        }

    @SerializedName("Id")
    var id: Int? = null

    /**
     * These are the codes stored in type.
     */
    companion object {
        const val PICTURE = 1
        const val ATTACHMENT = 2
        const val SIGNATURE_DOCUMENT = 10
        const val SIGNATURE_WORK_ORDER = 11
        const val SIGNATURE_CERT6 = 12
        const val SIGNATURE_ICE = 13
        const val SIGNATURE_ICO = 14
        const val SIGNATURE_IMA = 15
        const val SIGNATURE_USER = 16
    }
}
