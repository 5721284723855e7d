/*
 * Describes one stock line for a part, with its amount, location, supplier and remark, and
 * inherits from TimestampHolder. Gson maps the SerializedName fields, while the Exclude-marked
 * fields hold scan status, candidate parts and identifiers.
 */
package be.jaltetec.kraken.objects.stock

import be.jaltetec.core.annotations.Exclude
import be.jaltetec.kraken.objects.TimestampHolder
import be.jaltetec.kraken.objects.parts.Part
import com.google.gson.annotations.SerializedName

data class StockPart(
    @field:Exclude var part: Part? = null,
    @SerializedName("PartNr") var partNumber: Int = part?.number ?: 0,
    @SerializedName("Amount") var amount: Int = 0,
    @SerializedName("CurrentStock") var currentStockAmount: Int? = null,
    @SerializedName("LocationNr") var locationNumber: Int = 0,
    var documentNumber: Int = 0,
    @SerializedName("SupplierNr") var supplierNumber: Int = 0,
    @SerializedName("Remark") var remark: String? = null,
    @field:Exclude var status: ScanStatus = ScanStatus.IDLE,
    @field:Exclude var parts: List<Part>? = null,
    @field:Exclude var uuid: String = "",
    @field:Exclude var type: Int = 0,
    @field:Exclude var actionUUID: String? = null,
    var showButtons: Boolean = true
) : TimestampHolder() {
    /**
     * This builds the line from flat values alone: part and parts stay null, documentNumber is 0,
     * and showButtons keeps its default of true.
     */
    constructor(
        partNumber: Int,
        amount: Int,
        actionUUID: String?,
        type: Int,
        uuid: String,
        status: ScanStatus,
        remark: String?,
        supplierNumber: Int,
        locationNumber: Int,
        currentStockAmount: Int?
    ) : this(
        null,
        partNumber,
        amount,
        currentStockAmount,
        locationNumber,
        0,
        supplierNumber,
        remark,
        status,
        null,
        uuid,
        type,
        actionUUID)
}
