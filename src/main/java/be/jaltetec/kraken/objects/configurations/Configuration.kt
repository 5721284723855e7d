package be.jaltetec.kraken.objects.configurations

import androidx.room.Entity
import be.jaltetec.kraken.objects.TimestampHolder
import com.google.gson.annotations.SerializedName

/**
 * A configuration value (code -> value) of the vendor API, kept in the local database.
 */
@Entity(tableName = "configuration")
open class Configuration(
    @SerializedName("Code") var code: String? = null,
    @SerializedName("Value") var value: String? = null
) : TimestampHolder()
