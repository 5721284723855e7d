/*
 * A plain Gson model of a custom configuration with its detail fields and language labels,
 * implementing ICustomConfig.
 */
package be.jaltetec.kraken.objects.cc

import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import java.util.Date

class CustomConfig : ICustomConfig {

    @SerializedName("AuthKey")
    override var authKey: String? = null

    @SerializedName("EntityId")
    override var entityId: Int = 0

    @SerializedName("EntityTypeId")
    override var entityTypeId: Int = 0

    @SerializedName("Nr")
    override var number: Int = 0

    /**
     * orderId and savedDate carry no SerializedName, so Gson maps them by property name.
     */
    override var orderId: Long = 0

    @SerializedName("RealmId")
    override var realmId: Long = 0

    override var savedDate: Date? = null

    @SerializedName("SequenceNr")
    override var sequenceNumber: Int = 0

    @SerializedName("TypeNr")
    override var type: Int = 0

    /**
     * Initialized from number while number is still 0, so it starts at 0 and does not follow later
     * changes to number.
     */
    @SerializedName("OriginalCustomConfigNr")
    override var originalNumber: Int = number

    @SerializedName("Description")
    override var description: String = ""

    @SerializedName("Details")
    override var details: List<CustomConfigDetail> = ArrayList()

    @SerializedName("Labels")
    override var labels: List<CustomConfigLanguage> = ArrayList()
}
