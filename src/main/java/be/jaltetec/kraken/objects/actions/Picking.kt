package be.jaltetec.kraken.objects.actions

import be.jaltetec.kraken.objects.Timestamp
import be.jaltetec.kraken.objects.stock.StockPart
import com.google.gson.annotations.SerializedName

/**
 * Picking is an action where one or more product(s) are moved to a location.
 *
 * This action exists of 1 extra non transient parameter (number), which is actually a reference to 1
 * single location.
 */
class Picking(
    /**
     * The to location where the items will be in assembla.
     */
    @SerializedName("ToLocationNr") var toLocationNumber: Int = 0,
    stockParts: MutableList<StockPart> = mutableListOf(),
    remark: String? = null,
    uuid: String = "",
    timestamp: Timestamp = Timestamp(),
    type: Int = 1
      ) : Action(stockParts, remark, timestamp, uuid, false, type) {

    /**
     * Constructor without stock parts.
     */
    constructor(
      toLocationNumber: Int, remark: String?,
      uuid: String,
      timestamp: Timestamp, type: Int) : this(toLocationNumber, mutableListOf(), remark, uuid, timestamp, type)
}
