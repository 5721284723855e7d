/*
 * Models a business document such as an invoice, quotation, order or pick list, stored by Room in
 * the "document" table and mapped to JSON by Gson through the SerializedName keys. The lists and
 * nested objects marked @Ignore are not Room columns and travel only through JSON. The copy
 * constructor duplicates nested items through their own copy constructors, so edits to the copy's
 * items do not reach the source. The status is held twice: as lastStatus and lastStatusDate, and
 * as a Status object, with exportStatus and importStatus copying between the two.
 */
package be.jaltetec.kraken.objects.documents

import androidx.room.Entity
import androidx.room.Ignore
import be.jaltetec.core.annotations.Exclude
import be.jaltetec.core.autocomplete.AutoCompleteEntity
import be.jaltetec.core.extensions.add
import be.jaltetec.core.extensions.isNotNullOrBlank
import be.jaltetec.core.utils.rv.DisplayItem
import be.jaltetec.kraken.objects.Status
import be.jaltetec.kraken.objects.TimestampHolder
import be.jaltetec.kraken.objects.addresses.Address
import be.jaltetec.kraken.objects.attachments.Attachment
import be.jaltetec.kraken.objects.clients.Client
import be.jaltetec.kraken.objects.parts.Part
import be.jaltetec.kraken.objects.parts.Price
import be.jaltetec.kraken.objects.ro.ReturnObject

import com.google.gson.annotations.SerializedName

import java.util.Date

@Entity(tableName = "document")
open class Document() : TimestampHolder(), DisplayItem, AutoCompleteEntity {

    @Exclude
    var clicked: Boolean = false

    /* Meta Data */
    @SerializedName("DocumentMetaData")
    @Ignore
    var metaData: DocumentMetaData? = null
        /**
         * The private setter leaves metaData settable only inside this class or by reflection,
         * which is how Gson fills fields.
         */
        private set

    /* Classification */
    @SerializedName("Date")
    var date: Date? = Date()

    @SerializedName("Addresses")
    @Ignore
    open var addresses: MutableList<Address> = mutableListOf()
        get() {
            // Gson writes fields by reflection, so a JSON null can land in this non-null list; the
            // getter swaps it for an empty list on first read.
            if (field == null) field = mutableListOf()
            return field
        }

    @SerializedName("Parts")
    @Ignore
    open var parts: MutableList<Part> = mutableListOf()
        get() {
            if (field == null) field = mutableListOf()
            return field
        }

    @SerializedName("ColorCode")
    var colorCode = 9

    @SerializedName("Returns")
    @Ignore
    var returnDocument: MutableList<ReturnObject> = mutableListOf()

    @SerializedName("Prices")
    @Ignore
    var prices: MutableList<Price> = mutableListOf()
        get() {
            if (field == null) field = mutableListOf()
            return field
        }

    @SerializedName("Evidences")
    @Ignore
    val attachments: MutableList<Attachment> = mutableListOf()

    @SerializedName("Mail")
    var mail: Boolean? = false

    // Setting the status also stamps the status date with the current time
    @SerializedName("Ls")
    var lastStatus: Int? = CREATED_MOBILE
        set(value) {
            lastStatusDate = Date()
            field = value
        }

    @SerializedName("Dtls")
    var lastStatusDate: Date? = Date()

    @SerializedName("Nr")
    var number: Int = 0

    @SerializedName("GroupId")
    var groupId: Int = 0

    @SerializedName("GroupRecId")
    var groupRecId: Int = 0

    /**
     * With no SerializedName, Gson uses the field name itself as the JSON key here, and for
     * briefcaseId.
     */
    var groupRecIdMobile: Long = 0

    @SerializedName("Type")
    var type: Int = 0

    @SerializedName("DocNumber")
    var customNumber: String? = null

    @SerializedName("ExpirationDate")
    var expirationDate: Date? = null

    @SerializedName("Description")
    var description: String? = null

    @SerializedName("Remark")
    var remark: String? = null

    @SerializedName("Reference")
    var reference: String? = null

    @SerializedName("ReferenceCustomer")
    var customerReference: String? = null

    /* Client */
    @SerializedName("KlantNr")
    var clientNumber: Int = 0

    @SerializedName("Client")
    @Ignore
    var client: Client? = null

    /* Addresses */
    @SerializedName("InvoiceAddress")
    @Ignore
    var invoiceAddress: Address? = null
        get() {
            // If no invoice address was set, the first entry of addresses with the INVOICE_ADDRESS
            // type is cached in the field. After that, later changes to addresses are not seen. If
            // none matches, the field stays null and the search runs again on every read.
            if (field == null) field = addresses.find { it.addressType == Address.INVOICE_ADDRESS }
            return field
        }

    @SerializedName("DeliveryAddress")
    @Ignore
    var deliveryAddress: Address? = null
        get() {
            // Same lazy lookup and caching as invoiceAddress, for the DELIVERY_ADDRESS type.
            if (field == null) field = addresses.find { it.addressType == Address.DELIVERY_ADDRESS }
            return field
        }

    @SerializedName("Action")
    var action: Int = 0

    @Exclude
    @Ignore
    var linkedDocuments: MutableList<DocumentOverview>? = null

    var briefcaseId: Long = 0

    @SerializedName("Status")
    @Ignore
    var status: Status? = null

    /* Copy constructor */
    constructor(copy: Document) : this() {
        number = copy.number
        groupId = copy.groupId
        groupRecId = copy.groupRecId
        groupRecIdMobile = copy.groupRecIdMobile
        type = copy.type
        customNumber = copy.customNumber
        date = copy.date
        expirationDate = copy.expirationDate
        description = copy.description
        remark = copy.remark
        reference = copy.reference
        customerReference = copy.customerReference

        clientNumber = copy.clientNumber
        client = copy.client?.let { Client(it) }

        addresses = copy.addresses.map { Address(it) }.toMutableList()

        // Reading copy.invoiceAddress runs its getter, so an address found in the list is copied
        // as a separate object from its twin in the new addresses list.
        invoiceAddress = copy.invoiceAddress?.let { Address(it) }
        deliveryAddress = copy.deliveryAddress?.let { Address(it) }

        parts = copy.parts.map { Part(it) }.toMutableList()
        colorCode = copy.colorCode

        action = copy.action
        returnDocument = copy.returnDocument.map { ReturnObject(it) }.toMutableList()
        // Unlike the other lists, this one stays null when the source's is null.
        linkedDocuments = copy.linkedDocuments?.map { DocumentOverview(it) }?.toMutableList()
        briefcaseId = copy.briefcaseId

        prices = copy.prices.map { Price(it) }.toMutableList()

        mail = copy.mail
        // lastStatusDate is assigned after lastStatus because the lastStatus setter stamps the
        // current time; the next line puts the copied date back.
        lastStatus = copy.lastStatus
        lastStatusDate = copy.lastStatusDate
        status = copy.status?.let { Status(it) }
    }

    @SerializedName("NumberOfEvidences ")
    fun getAttachmentAmount(): Int = attachments.filter { it.content.isNotNullOrBlank() }.size
    // A part without a VAT-included total adds nothing to the running total
    fun getTotalPrice(): Double {
        // The sum starts at 0.0, so a document with no parts totals 0.0.
        var totalPrice = 0.0
        parts.forEach {
            totalPrice = totalPrice.add(it.price?.vatIncludedTotalSales) ?: 0.0
        }
        return totalPrice
    }

    /* Status */
    fun isEditable() = lastStatus != DELETED && lastStatus !in QUOTATION_DELIVERED_ORDER..QUOTATION_DELIVERED_FAILURE

    fun exportStatus() {
        // A null lastStatus is exported as CREATED_MOBILE, together with the current
        // lastStatusDate.
        status = Status(lastStatus ?: CREATED_MOBILE, lastStatusDate)
    }

    fun importStatus() {
        // Without a Status, lastStatus becomes 0 and the date null. The setter's time stamp is
        // overwritten by the next line, so the order of these two lines matters.
        lastStatus = status?.lastStatus ?: 0
        lastStatusDate = status?.lastStatusDate
    }

    /**
     * Only parts of type 0 are counted, and the count is returned as text; part types 0, 1 and 0
     * give "2".
     */
    fun getCartCount() = parts.filter { it.type == 0 }.size.toString()

    /* Companion Object */
    companion object {
        // Document kinds stored in type; the status codes below are the values lastStatus takes.
        const val TYPE_INVOICE = 1
        const val TYPE_CREDIT_NOTE = 2
        const val TYPE_QUOTATION = 3
        const val TYPE_TEMPLATE = 4
        const val TYPE_PROFORMA = 5
        const val TYPE_DELIVERY = 6
        const val TYPE_PICK = 7
        const val TYPE_ORDER = 8
        const val TYPE_RECOVERY = 9

        const val QUOTATION_IN_PROGRESS = 2100
        const val QUOTATION_DELIVERED = 2500
        const val QUOTATION_DELIVERED_SUCCESS = 2801
        const val QUOTATION_DELIVERED_ORDER = 2900
        const val QUOTATION_DELIVERED_INVOICE = 2901
        const val QUOTATION_DELIVERED_FAILURE = 2903

        const val PICKING_STARTED = 3500
        const val PICKING_FREED = 3600
        const val PICKING_PARTLY_FINISHED = 3800
        const val PICKING_FINISHED = 3900

        const val DOC_FREED = 1100
        const val DELIVERY_INVOICE_READY = 4800
        const val DELIVERY_FINISHED = 4900
        const val INVOICE_DELIVERED = 5500
        const val INVOICE_PAID = 5800

        const val MOBILE_SENT = 1300
        const val MOBILE_ARRIVED = 1400
        const val EDITING_ON_MOBILE = 1401

        const val DELETED = 9999
        const val PLANNED = 1250

        const val CREATED_WEB = 1000
        const val CREATED_MOBILE = 1001
        const val CREATED_DOCUMENT = 1002
        const val CREATED_AFTER_DELETE = 1003
        const val CREATED_ORDER = 1004
    }

    override fun getDisplayType(): Int = 0
    /**
     * The match ignores case and only looks at customNumber, so a document without one never
     * matches a query.
     */
    override fun filter(query: String): Boolean = customNumber?.contains(query, true) ?: false
    /**
     * Falls back to description, then to an empty string, when customNumber is null.
     */
    override fun getDisplayValue(): String = customNumber ?: description ?: ""
    override fun toString(): String = customNumber ?: ""
}
