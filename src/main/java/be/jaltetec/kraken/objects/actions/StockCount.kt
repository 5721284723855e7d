package be.jaltetec.kraken.objects.actions

import be.jaltetec.kraken.objects.Timestamp
import be.jaltetec.kraken.objects.stock.StockPart

/**
 * Based on an action what happens when an either internal or external stock count is done.
 */
class StockCount(
        stockParts: MutableList<StockPart> = mutableListOf(),
        remark: String? = null,
        uuid: String = "",
        timestamp: Timestamp = Timestamp(),
        type: Int = 4
) : Action(stockParts, remark, timestamp, uuid, false, type) {

    /**
     * Constructor without stock parts.
     */
    constructor(remark: String?,
                uuid: String, timestamp: Timestamp, type: Int) : this(mutableListOf(), remark,
                    uuid, timestamp, type)

    /**
     * Object to string.
     * @return This object as string.
     */
    override fun toString(): String {
        // String concatenation prints any null field as "null", and the default empty uuid appears
        // as "uuid[]".
        return "StockCount: uuid[" + uuid + "] finished[" + finished + "] type[" +
                type + "] remark[" + remark + "] timestamp[" + timestamp + "]"
    }
}
