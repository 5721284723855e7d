package be.jaltetec.kraken.objects.actions

import be.jaltetec.kraken.objects.Timestamp
import be.jaltetec.kraken.objects.stock.StockPart
import com.google.gson.annotations.SerializedName

/**
 * Like a picking but now giving it from a location to the outside world.
 */
class Recovery(
        /**
         * The from location where the items will be moved out.
         */
        @SerializedName("FromLocationNr") var fromLocationNumber: Int = 0,
        stockParts: MutableList<StockPart> = mutableListOf(),
        remark: String? = null,
        uuid: String = "",
        timestamp: Timestamp = Timestamp(),
        type: Int = 6
) : Action(stockParts, remark, timestamp, uuid, false, type) {

    /**
     * Constructor without stock parts.
     */
    constructor(
        fromLocationNumber: Int, remark: String?,
        uuid: String,
        timestamp: Timestamp, type: Int) : this(fromLocationNumber, mutableListOf(), remark, uuid, timestamp, type)
}
