package be.jaltetec.kraken.objects.actions

import be.jaltetec.kraken.objects.Timestamp
import be.jaltetec.kraken.objects.stock.StockPart

/**
 * Where the stocking will be an action for single location.
 */
class Stocking(
        var freeScan: Boolean = false,
        stockParts: MutableList<StockPart> = mutableListOf(),
        remark: String? = null,
        uuid: String = "",
        timestamp: Timestamp = Timestamp(),
        type: Int = 3
) : Action(stockParts, remark, timestamp, uuid, false, type) {

    /**
     * Constructor without stock parts.
     */
    constructor(
            freeScan: Boolean, remark: String?,
            uuid: String,
            timestamp: Timestamp, type: Int) : this(freeScan, mutableListOf(), remark, uuid,
                    timestamp, type)
}
