package be.jaltetec.kraken.objects.parts

import androidx.room.Entity
import androidx.room.Ignore
import be.jaltetec.core.annotations.Exclude
import be.jaltetec.core.extensions.format
import be.jaltetec.kraken.controllers.ParrotTranslation
import be.jaltetec.kraken.objects.TimestampHolder
import be.jaltetec.kraken.objects.attachments.Attachment
import be.jaltetec.kraken.objects.documents.Document
import be.jaltetec.kraken.objects.locations.Location
import be.jaltetec.kraken.objects.stock.StockLine
import be.jaltetec.kraken.objects.suppliers.Supplier
import com.google.gson.annotations.SerializedName
import kotlin.math.roundToInt

@Entity(tableName = "part")
open class Part(description: String?, type: Int = 0) :TimestampHolder() {
    companion object {
        const val RECURSIVITY_DETAILS = "details"
        const val RECURSIVITY_LOCATIONS = "locations"
        const val RECURSIVITY_STOCKLINES = "stocklines"
        const val RECURSIVITY_SUPPLIERS = "suppliers"
        const val RECURSIVITY_GROUPS = "groups"
        const val RECURSIVITY_BACKORDERS = "backorders"
        const val RECURSIVITY_OPENORDERS = "openorders"
        const val RECURSIVITY_EVIDENCES = "evidences"
        const val RECURSIVITY_PRICES = "price"
    }

    /**
     * Deep-copies nested collections through each element's own copy constructor, so editing the
     * copy's lists or prices leaves the source alone. Translations and locationOverviews are not
     * copied and stay null.
     */
    constructor(partToCopy: Part) : this(partToCopy.description, partToCopy.type) {
        this.number = partToCopy.number
        this.partNumber = partToCopy.partNumber
        this.groupId = partToCopy.groupId
        this.groupRecId = partToCopy.groupRecId
        this.groupRecIdMobile = partToCopy.groupRecIdMobile
        this.barcode = partToCopy.barcode
        this.code = partToCopy.code
        this.descriptionDetail = partToCopy.descriptionDetail
        this.unit = partToCopy.unit
        this.externalNr = partToCopy.externalNr
        // Price is rebuilt only when present, so a source without a price leaves the copy's price
        // null.
        partToCopy.price?.let { this.price = Price(it) }
        // Reading locations, stockLines, groups or attachments on the source goes through their
        // getters, which replace a null field with an empty list. The source is changed by this,
        // and the copy always gets a list, never null.
        this.locations = partToCopy.locations?.map { Location(it) }
        this.stockLines = partToCopy.stockLines?.map { StockLine(it) }
        this.suppliers = partToCopy.suppliers?.map { Supplier(it) }
        this.details = partToCopy.details?.map { PartDetail(it) }
        this.backorders = partToCopy.backorders?.map { Document(it) }
        this.packingSlips = partToCopy.packingSlips?.map { Document(it) }
        this.recoveryDocuments = partToCopy.recoveryDocuments?.map { Document(it) }
        this.openOrders = partToCopy.openOrders?.map { Document(it) }
        // Only the alias is carried over, so any other wholesale data on the source is dropped.
        partToCopy.partWholeSale?.let { this.partWholeSale = PartWholeSale(it.alias) }
        this.groups = partToCopy.groups?.map { Group(it) }?.toMutableList()
        this.attachments = partToCopy.attachments?.map { Attachment(it) }
        this.templateId = partToCopy.templateId
        this.documentId = partToCopy.documentId
        this.sequenceNumber = partToCopy.sequenceNumber
        this.uuid = partToCopy.uuid
        // Only the detailed description is carried into the new Memo.
        partToCopy.memo?.let { this.memo = Memo(it.detailedDescription) }
    }

    @SerializedName("Nr") var number: Int = 0
    @SerializedName("PartNr") var partNumber: Int = 0
    @SerializedName("GroupId") var groupId: Int = 0
    @SerializedName("GroupRecId") var groupRecId: Int = 0
    @Exclude var groupRecIdMobile: Long = 0
    @SerializedName("Barcode") var barcode: String? = null
    @SerializedName("Code") var code: String? = null
    @SerializedName("DescriptionDetail") var descriptionDetail: String? = null
    @SerializedName("Unit") var unit: String? = null
    @SerializedName("ExternalNr") var externalNr: String? = null
    @SerializedName("Details") @Ignore var details: List<PartDetail>? = null
    @SerializedName("PartWholesale") @Ignore var partWholeSale: PartWholeSale? = null
    /**
     * The getter turns a null field into an empty list on first read, so callers never see null
     * even if JSON or a setter stored null.
     */
    @SerializedName("Evidences") @Ignore var attachments: List<Attachment>? = arrayListOf()
        get() {
            if (field == null) {
                field = arrayListOf()
            }
            return field
        }
    var templateId: Long? = null
    var documentId: Long? = null
    /**
     * The init block assigns this same constant again. The copy constructor's body runs after
     * init, so a copy keeps the source's sequence number.
     */
    @SerializedName("SequenceNr") var sequenceNumber: Int = 2018241206
    @Exclude var uuid: String? = null
    @SerializedName("Memo") @Ignore var memo: Memo? = null
    @SerializedName("Type") var type: Int = type
    /**
     * Outside code can only read this list; it is filled by the class itself or by
     * deserialization.
     */
    @SerializedName("Translations") @Ignore var translations: List<ParrotTranslation>? = null
        private set
    /**
     * Reads are trimmed but the field keeps the raw text, so field-based serializers such as Gson
     * still write the untrimmed value.
     */
    @SerializedName("Description") var description: String? = description
        get() = field?.trim()
        set(value) {
            field = value
        }
    /**
     * With no price, or no usedAmount, the getter returns the text "null". The setter stores null
     * for text that is not a number and does nothing when price is null.
     */
    var amount: String
        get() = price?.usedAmount.toString()
        set(amount) {
            price?.usedAmount = amount.toDoubleOrNull()
        }
    /**
     * Like attachments, this getter never returns null, so currentStockAmount and the copy
     * constructor can rely on a list.
     */
    @SerializedName("Locations") @Ignore open var locations: List<Location>? = null
        get() {
            if (field == null) field = arrayListOf()
            return field
        }
    @SerializedName("LocationOverviews") @Ignore open var locationOverviews: List<Location>? = null
    @SerializedName("Suppliers") @Ignore open var suppliers: List<Supplier>? = null
    @SerializedName("Price") @Ignore open var price: Price? = null
    @SerializedName("Groups") @Ignore open var groups: MutableList<Group>? = mutableListOf()
        get() {
            if (field == null) field = arrayListOf()
            return field
        }
    @SerializedName("OpenOrders") @Ignore open var openOrders: List<Document>? = null
    @SerializedName("Picking") @Ignore open var packingSlips: List<Document>? = null
    @SerializedName("Recovery") @Ignore open var recoveryDocuments: List<Document>? = null
    @SerializedName("Stocklines") @Ignore open var stockLines: List<StockLine>? = arrayListOf()
        get() {
            if (field == null) field = arrayListOf()
            return field
        }
    @SerializedName("Backorders") @Ignore open var backorders: List<Document>? = null
    /**
     * Details with a null status count as status 0 and are included. For example, amounts 1.4
     * (status 1000), 2.3 (no status) and 5.0 (status 2500) give 3.7, which rounds to 4.
     */
    val amountToStock: Int
        get() = details?.filter { it.status?.lastStatus ?: 0 < 2000 }?.map(PartDetail::amount)?.sumByDouble { it ?: 0.0 }?.roundToInt()?: 0
    /**
     * Same sum as amountToStock but with a limit of 3000. The same three details give 8.7, which
     * rounds to 9.
     */
    val amountInBackOrder: Int
        get() = details?.filter { it.status?.lastStatus ?: 0 < 3000 }?.map(PartDetail::amount)?.sumByDouble { it ?: 0.0 }?.roundToInt()?: 0
    /**
     * Lines with status 9000..9499 add and lines with 8000..8999 subtract. For example, 5 and 2 in
     * the first range with 3 in the second give 4. The result can be negative, and lines with no
     * status count as 0 and fall in neither range.
     */
    val recoverableAmountFromPS: Int
        get() = stockLines?.let { lines ->
            (
                    lines.filter { it.status?.lastStatus ?: 0 in 9000..9499 }.sumBy { it.amount ?: 0 }
                            -
                            lines.filter { it.status?.lastStatus ?: 0 in 8000..8999 }.sumBy { it.amount ?: 0 }
                    )
        } ?: 0
    /**
     * Only lines with status 2000..2999 count; a null amount adds 0.
     */
    val recoverableAmount: Int
        get() = stockLines?.filter { it.status?.lastStatus ?: 0 in 2000..2999 }?.sumBy { it.amount ?: 0 } ?: 0
    /**
     * format is called even when price is null, so that extension decides the null output.
     */
    fun getFormattedTotalPrice(): String? = price?.vatExcludedTotalSales.format()
    fun getFormattedPrice(): String? = price?.vatExcludedSales.format()
    /**
     * The locations getter never returns null, so this is a sum, and an empty list gives 0.
     */
    val currentStockAmount: Int? get() {
        return this.locations?.sumBy { it.partCurrentStock }
    }

    init {
        sequenceNumber = 2018241206
    }

    /**
     * Equality covers only this subset of fields; description, barcode, partNumber, locations and
     * stock are ignored. hashCode must use the same set.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Part) return false
        if (type != other.type) return false
        if (number != other.number) return false
        if (code != other.code) return false
        if (descriptionDetail != other.descriptionDetail) return false
        if (unit != other.unit) return false
        if (externalNr != other.externalNr) return false
        if (price != other.price) return false
        // Because the groups getter replaces null with an empty list, a null field and an empty
        // list compare equal.
        if (groups != other.groups) return false
        if (templateId != other.templateId) return false
        if (documentId != other.documentId) return false
        if (sequenceNumber != other.sequenceNumber) return false
        return true
    }

    /**
     * Uses the standard multiply-by-31 fold over exactly the fields equals compares, so equal
     * parts get equal hashes.
     */
    override fun hashCode(): Int {
        var result = type
        result = 31 * result + number
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (descriptionDetail?.hashCode() ?: 0)
        result = 31 * result + (unit?.hashCode() ?: 0)
        result = 31 * result + (externalNr?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (groups?.hashCode() ?: 0)
        result = 31 * result + (templateId?.hashCode() ?: 0)
        result = 31 * result + (documentId?.hashCode() ?: 0)
        result = 31 * result + sequenceNumber
        return result
    }
}
