/*
 * Holds one custom list entry as read from JSON, with Gson mapping the PascalCase keys to these
 * properties.
 */
package be.jaltetec.kraken.objects.cc

import com.google.gson.annotations.SerializedName

class KrakenCustomListDetail: ICustomListDetail {
    @SerializedName("CustomListNr")
    override var customListNumber: Int = 0
    @SerializedName("Label")
    override var label: String? = null
    @SerializedName("Nr")
    override var number: Int = 0
    @SerializedName("RealmId")
    override var realmId: Long = 0
    @SerializedName("SequenceNr")
    override var sequenceNumber: Int = 0
    @SerializedName("Labels")
    var labels: MutableList<CustomListDetailLanguage> = mutableListOf()

    /**
     * Always reads as a new empty list and discards assigned values, so the per-language labels
     * are only in labels.
     */
    override var iLabels: List<ICustomConfigLanguage>
        get() { return mutableListOf() }
        set(value) {}
}
