/*
 * Holds a Room row in entity_attachment that links an attachment, through attachmentId, to another
 * entity. That entity is identified by a type code from the companion constants, its mobile id and
 * its web id. Because attachmentId is declared in the body, it is left out of data-class equality
 * and has to be copied separately.
 */
package be.jaltetec.kraken.objects.attachments

import androidx.room.Entity
import be.jaltetec.kraken.objects.TimestampHolder
import com.google.gson.annotations.SerializedName

@Entity(tableName = "entity_attachment")
data class EntityAttachment(@SerializedName("EntityTypeId") var entityTypeId: Int = 0,
                            @SerializedName("EntityIdMobile") var entityId: Long = 0,
                            @SerializedName("EntityId") var entityIdWeb: Long = 0,
                            @SerializedName("MobileVersion") var mobileVersion: Int = 0) : TimestampHolder() {

    @SerializedName("EvidenceId")
    var attachmentId: Long = 0

    /**
     * Sets mobileVersion to 0.
     */
    constructor(entityTypeId: Int, entityId: Long, entityIdWeb: Long) : this(entityTypeId, entityId, entityIdWeb, 0)

    /**
     * attachmentId is not a constructor parameter, so it is assigned after delegating.
     */
    constructor(copy: EntityAttachment) : this(copy.entityTypeId, copy.entityId, copy.entityIdWeb, copy.mobileVersion) {
        this.attachmentId = copy.attachmentId
    }

    /**
     * These are the codes used in entityTypeId.
     */
    companion object {
        const val PART = 13
        const val BRIEFCASE = 31
        const val CONTACT = 32
        const val DOCUMENT = 33
    }
}
