/*
 * Records who created and last changed an object and when, with short Gson field names for JSON
 * and Room annotations for the generated id. Setting a name also stamps the time: setting
 * creationName copies it into modificationName and sets creationDate. The modificationName setter
 * in turn sets modificationDate.
 */
package be.jaltetec.kraken.objects

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey
import be.jaltetec.core.annotations.Exclude
import be.jaltetec.core.extensions.toString
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Timestamp that will adopt date and user.
 */
open class Timestamp {

    @field:SerializedName("Cd") var creationDate: Date? = null
    @field:SerializedName("Cdcr") var creationName: String? = null
        set(name) {
            field = name
            // Going through the modificationName setter instead of its field also refreshes
            // modificationDate.
            modificationName = name
            creationDate = Date()
        }

    @Exclude @SerializedName("MobileId") @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") var mobileId: Long = 0
    @field:SerializedName("Lm") var modificationDate: Date? = null
    @field:SerializedName("Lmcr") var modificationName: String? = null
        set(name) {
            field = name
            modificationDate = Date()
        }

    /**
     * Object to string.
     *
     * @return This object as string.
     */
    override fun toString(): String {
        return "Timestamp: cr[" + creationName + "] cdcr[" +
                creationDate.toString("dd/MM/yyyy HH:mm") + "] lmcr[" +
                modificationName + "] lm[" +
                modificationDate.toString("dd/MM/yyyy HH:mm") + "]"
    }

    // Static elements and methods.

    companion object {

        /**
         * Simple creation with default data.
         *
         * @param name The default name to use
         */
        fun create(name: String?): Timestamp {
            val timestamp = Timestamp()

            // The name setters below overwrite these explicit dates, so both dates end up as the
            // time the names are set.
            timestamp.modificationDate = Date()
            timestamp.modificationName = name

            timestamp.creationDate = Date()
            timestamp.creationName = name

            return timestamp
        }
    }
}
