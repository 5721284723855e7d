package be.jaltetec.kraken.objects.actions

import be.jaltetec.core.annotations.Exclude
import be.jaltetec.kraken.objects.Timestamp
import be.jaltetec.kraken.objects.locations.Location
import be.jaltetec.kraken.objects.stock.StockPart
import com.google.gson.annotations.SerializedName

/**
 * The mutation is an action where one or more products are moved from 1 location to an arbitrary
 * location.
 *
 * This action exists of 2 extra non transient parameters (numbers), which are references to the
 * from and the to location.
 */
class Mutation(
    /**
     * The from location where the items will be moved out.
     */
    @Exclude @SerializedName("FromLocation") var locationFrom: Location? = null,
    /**
     * Reference to the actual from location number.
     */
    @SerializedName("FromLocationNr") var locationFromNumber: Int = locationFrom?.number ?: 0,
    /**
     * The to location where the items will arrive.
     */
    @Exclude @SerializedName("ToLocation") var locationTo: Location? = null,
    /**
     * Reference to the actual to location number.
     */
    @SerializedName("ToLocationNr") var locationToNumber: Int = locationTo?.number ?: 0,
    stockParts: MutableList<StockPart> = mutableListOf(),
    remark: String? = null,
    uuid: String = "",
    timestamp: Timestamp = Timestamp(),
    type: Int = 2
) : Action(stockParts, remark, timestamp, uuid, false, type) {

    /**
     * Constructor with location numbers only.
     */
    constructor(
        locationFromNumber: Int,
        locationToNumber: Int,
        remark: String?,
        uuid: String,
        timestamp: Timestamp, type: Int) : this(null, locationFromNumber, null, locationToNumber, mutableListOf(),
        remark, uuid, timestamp, type)
}
