/*
 * Holds one installation record, stored by Room in the installations table under the primary key
 * column Nr and filled from JSON through Gson's serialized names. The info field is marked
 * @Ignore, so it is not a column; its InstallationInfo has to be loaded and saved separately
 * through the DAO's info methods.
 */
package be.jaltetec.kraken.objects.installations

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import be.jaltetec.kraken.objects.TimestampHolder

import com.google.gson.annotations.SerializedName

/**
 * groupRecIdMobile has no serialized name, so under Gson's default naming its JSON key is the
 * Kotlin field name.
 */
@Entity(tableName = "installations")
open class Installation(@SerializedName("Nr") @PrimaryKey @ColumnInfo(name = "Nr") var number: Int = 0,
                        @SerializedName("Omschrijving") var description: String? = null,
                        @SerializedName("Merk") var brand: String? = null,
                        @SerializedName("Type") var type: String? = null,
                        @SerializedName("Serienr") var serialNumber: String? = null,
                        @SerializedName("Bouwjaar") var fabricationYear: String? = null,
                        @SerializedName("ExternalNr") var externalNumber: String? = null,
                        @SerializedName("Opmerking") var remark: String? = null,
                        @SerializedName("TypeNr") var typeNumber: Int = 0,
                        @SerializedName("Actief") var active: Boolean = true,
                        @SerializedName("GroupId") var groupId: Int = 0,
                        @SerializedName("GroupRecId") var groupRecId: Int = 0,
                        var groupRecIdMobile: Long = 0,
                        @Ignore var info: InstallationInfo? = null) : TimestampHolder() {

    /**
     * Builds an installation without typeNumber or info, handing the primary constructor
     * typeNumber 0 and info null; the other arguments keep their order.
     */
    constructor(number: Int, description: String?, brand: String?, type: String?, serialNumber: String?,
                fabricationYear: String?, externalNumber: String?, remark: String?, active: Boolean,
                groupId: Int, groupRecId: Int, groupRecIdMobile: Long) :
            this(number, description, brand, type, serialNumber, fabricationYear, externalNumber,
                    remark, 0, active, groupId, groupRecId, groupRecIdMobile, null)
}
