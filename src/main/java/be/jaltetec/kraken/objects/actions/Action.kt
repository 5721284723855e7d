package be.jaltetec.kraken.objects.actions

import be.jaltetec.kraken.objects.Timestamp
import be.jaltetec.kraken.objects.stock.StockPart
import com.google.gson.annotations.SerializedName

/**
 * Base of the stock actions (stocking, mutation, picking, recovery, count, order) sent to the
 * vendor API.
 */
abstract class Action(
    @SerializedName("StockParts") var stockParts: MutableList<StockPart> = mutableListOf(),
    @SerializedName("Remark") var remark: String? = null,
    @SerializedName("Timestamp") var timestamp: Timestamp = Timestamp(),
    @SerializedName("Uuid") var uuid: String = "",
    @SerializedName("Finished") var finished: Boolean = false,
    @SerializedName("Type") var type: Int = 0
)
