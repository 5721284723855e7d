/*
 * Represents a stock order action linked to a supplier number. Stock parts, remark, timestamp,
 * uuid and type are passed on to Action, with false as its fifth argument. Type defaults to 5.
 */
package be.jaltetec.kraken.objects.actions

import be.jaltetec.kraken.objects.Timestamp
import be.jaltetec.kraken.objects.stock.StockPart
import com.google.gson.annotations.SerializedName

/**
 * Action when a stock order is done.
 */
class StockOrder(
    /**
     * Reference to the supplier number.
     */
    @SerializedName("SupplierNr") var supplierNumber: Int = 0,
    stockParts: MutableList<StockPart> = mutableListOf(),
    remark: String? = null,
    uuid: String = "",
    timestamp: Timestamp = Timestamp(),
    type: Int = 5
) : Action(stockParts, remark, timestamp, uuid, false, type) {

    /**
     * Starts with an empty stock part list.
     */
    constructor(supplierNumber: Int, remark: String?,
                uuid: String,
                timestamp: Timestamp, type: Int) : this(supplierNumber, mutableListOf(),
            remark, uuid, timestamp, type)
}
