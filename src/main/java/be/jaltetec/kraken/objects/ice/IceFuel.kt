/*
 * Room entity for the iceFuels table, also read from JSON by Gson under the capitalised serialized
 * names; type is the primary key, and all three Int fields default to -1.
 */
package be.jaltetec.kraken.objects.ice

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "iceFuels")
data class IceFuel(@SerializedName("Type") @PrimaryKey var type: Int = -1,
                   @SerializedName("Label") var label: Int = -1,
                   @SerializedName("SubType") var subType: Int = -1,
                   @SerializedName("LabelAndere") var labelOther: String? = null,
                   @SerializedName("SubTypeAndere") var subTypeOther: String? = null)
