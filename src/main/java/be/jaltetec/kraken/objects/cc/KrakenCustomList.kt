package be.jaltetec.kraken.objects.cc

import com.google.gson.annotations.SerializedName

/**
 * A custom list whose entries a custom config detail of input type 1000 or above selects from.
 */
class KrakenCustomList : ICustomList {
    @SerializedName("AuthKey")
    override var authKey: String? = null
    @SerializedName("Description")
    override var description: String? = null
    @SerializedName("Details")
    override var details: List<KrakenCustomListDetail> = ArrayList()
    @SerializedName("Nr")
    override var number: Int = 0
    @SerializedName("RealmId")
    override var realmId: Long = 0
}
