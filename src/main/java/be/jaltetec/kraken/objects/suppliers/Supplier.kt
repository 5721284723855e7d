package be.jaltetec.kraken.objects.suppliers

import androidx.room.Entity
import be.jaltetec.kraken.objects.TimestampHolder
import com.google.gson.annotations.SerializedName

/**
 * A supplier of a part, stored per part (partId) in the local database.
 */
@Entity(tableName = "supplier")
open class Supplier(
    @SerializedName("Nr") var number: Int = 0,
    @SerializedName("Name") var name: String? = null,
    @SerializedName("ExternalNr") var externalNr: String? = null,
    var partId: Long = 0
) : TimestampHolder() {
    constructor(copy: Supplier) : this(copy.number, copy.name, copy.externalNr, copy.partId) {
        mobileId = copy.mobileId
    }
}
