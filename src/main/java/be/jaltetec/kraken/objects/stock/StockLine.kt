package be.jaltetec.kraken.objects.stock

import be.jaltetec.kraken.objects.Status
import com.google.gson.annotations.SerializedName

/**
 * One stock movement line of a part; its status tells which kind (2000s recoverable, 8000-9499
 * packing slips).
 */
class StockLine(
    @SerializedName("Amount") var amount: Int? = null,
    @SerializedName("Status") var status: Status? = null
) {
    constructor(copy: StockLine) : this(copy.amount, copy.status?.let { Status(it) })
}
