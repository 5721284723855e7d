package be.jaltetec.kraken.objects.documents

import be.jaltetec.kraken.SquidCalls
import be.jaltetec.kraken.api.KrakenCommunicator
import com.google.gson.annotations.SerializedName
import java.util.Date
import retrofit2.HttpException

/**
 * Wire names come from SerializedName, so Kotlin properties can be renamed freely but the
 * annotation strings must match the server.
 */
data class DocumentsFilter(

    @field:SerializedName("LockForUse")
    var lockForUse: Boolean,

    @field:SerializedName("Nrs")
    val numbers: List<Int>? = null,

    @field:SerializedName("GroupId")
    val groupId: Int? = null,

    @field:SerializedName("GroupRecId")
    val groupRecId: Int? = null,

    @field:SerializedName("FromMobile")
    val fromMobile: Boolean = true,

    /**
     * Filter documents on client number
     */
    @field:SerializedName("ClientNr")
    val clientNumber: Int? = null,

    /**
     * Filter documents on type
     */
    @field:SerializedName("Type")
    var type: Int? = null,

    /**
     * Filter documents on statustype
     */
    @field:SerializedName("StatusType")
    var statusType: Int? = null,

    /**
     * Filter documents from a certain date
     */
    @field:SerializedName("FromDate")
    val fromDate: Date? = null,

    /**
     * Filter documents till a certain date
     */
    @field:SerializedName("ToDate")
    val toDate: Date? = null,

    /**
     * Filter documents from a certain document number
     */
    @field:SerializedName("DocNumberFrom")
    val fromDocNumber: Int? = null,

    /**
     * Filter documents till a certain document number
     */
    @field:SerializedName("DocNumberTo")
    val toDocNumber: Int? = null,

    /**
     * Filter on docnumber
     */
    @field:SerializedName("DocNumber")
    val docNumber: String? = null,

    /**
     * Limit the search to maximum 'limit' number of records
     */
    @field:SerializedName("Limit")
    val limit: Int? = null,

    @field:SerializedName("DbOrderBy")
    val orderBy: String? = null,

    @field:SerializedName("ListOrderBy")
    val listOrderBy: String? = null,

    @field:SerializedName("DbOrderByDesc")
    val orderByDesc: String? = null,

    @field:SerializedName("ListOrderByDesc")
    val listOrderByDesc: String? = null,

    @field:SerializedName("Leverancier")
    val supplier: String? = null,

    @field:SerializedName("Datum")
    val date: Date? = null,

) {

    /**
     * Fetches the stock documents matching this filter; returns null on failure,
     * except for HTTP code 670 which is rethrown.
     */
    suspend fun getStock(url: String?, currentJwt: String?): List<Document>? {
        return try {
            // Resolved per call from url, so one filter can query different servers.
            val squidCalls: SquidCalls = KrakenCommunicator.getSquidCalls(url)
            // Callers pass the bare token; the Bearer prefix is added only here.
            // The filter itself is sent as the request payload.
            squidCalls.getStockDocuments("Bearer " + currentJwt, this)
        } catch (e: Exception) {
            // Only HTTP code 670 reaches the caller; any other failure, including network errors,
            // returns null, so null does not reveal the cause.
            if (e is HttpException && e.code() == 670) {
                throw e
            }
            null
        }
    }
}
