/*
 * Holds filter criteria that Gson turns into JSON, using the server's field names from the
 * annotations, and sends to Kraken API calls. Each method gets the call set for a base URL from
 * KrakenCommunicator.getSquidCalls, adds a bearer header built from the given JWT, and passes this
 * filter along. The results are then post-processed with importTimestamp or importStatus before
 * they are returned. Nothing is shared between calls except the filter's own fields.
 */
package be.jaltetec.kraken.utils

import be.jaltetec.kraken.api.KrakenCommunicator
import be.jaltetec.kraken.objects.clients.Client
import be.jaltetec.kraken.objects.documents.DocumentOverview
import be.jaltetec.kraken.objects.parts.Part
import be.jaltetec.kraken.objects.suppliers.Supplier
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Gson leaves out null fields by default, so only the criteria that are set get sent. The defaults
 * of true on the Boolean flags mean those flags are always sent unless they are overridden.
 */
data class ApiFilter(
    @SerializedName("GroupId")
    var groupId: Int? = null,
    @SerializedName("GroupRecId")
    var groupRecId: Int? = null,
    @SerializedName("LastNr")
    var lastNumber: Int? = null,
    @SerializedName("Recursive")
    var recursive: MutableList<String> = mutableListOf(),

    @SerializedName("ClientNr")
    var clientNumber: Int? = null,

    @SerializedName("Nrs")
    var numbers: MutableList<Int>? = null,

    @SerializedName("FromDate")
    var from: Date? = null,
    @SerializedName("ToDate")
    var to: Date? = null,

    @SerializedName("StatusType")
    var status: Int? = null,

    @SerializedName("FromWeb")
    val fromWeb: Boolean? = null,
    @SerializedName("FromMobile")
    val fromMobile: Boolean = true,
    @SerializedName("ToMobile")
    val toMobile: Boolean? = true,
    @SerializedName("Active")
    val active: Boolean? = true,

    @SerializedName("ConvertKlant")
    val convertClient: Boolean? = true,

    @SerializedName("Description")
    val descriptionSolo: String? = null,

    @SerializedName("CodeDescription")
    var description: String? = null,

    @SerializedName("Barcode")
    val barcode: String? = null,
    @SerializedName("Code")
    val code: String? = null,
    @SerializedName("PartGroupDescription")
    val partGroupDescription: String? = null,
    @SerializedName("EntityTypeId")
    val entityTypeId: Int? = null,
    @SerializedName("EntityId")
    val entityId: Int? = null,

    @SerializedName("Name")
    val name: String? = null,

    @SerializedName("IncludeWholeSale")
    val includeWholeSale: Boolean? = true,

    @SerializedName("Type")
    val type: Int? = null,
    @SerializedName("Limit")
    val limit: Int? = null,
    @SerializedName("ListOrderByDesc")
    val columnOrderByDesc: String? = null,
    @SerializedName("WholeSales")
    val wholeSales: MutableList<String>? = null,
    @SerializedName("Include")
    val include: MutableList<String>? = null
) {
    @Deprecated("Use repository method with call instead")
    suspend fun getClient(url: String, currentJwt: String): Client? {
        val client = try {
            // Only the first matching client is used, and any other matches are dropped.
            KrakenCommunicator.getSquidCalls(url).getClientByFilter("Bearer $currentJwt", Gson().toJson(this), 0)?.firstOrNull()
        } catch (_: Exception) {
            // Any failure becomes null, so the caller cannot tell "no match" apart from a failed
            // request.
            null
        }
        client?.importTimestamp()
        // The safe calls skip missing address or contact lists, so each nested object that is
        // present is imported.
        client?.addresses?.forEach { a ->
            a.importTimestamp()
            a.contacts?.forEach {
                it.importTimestamp()
            }
        }
        return client
    }

    @Deprecated("Use repository method with call instead")
    suspend fun getHistoryOf(url: String, currentJwt: String): MutableList<DocumentOverview> {
        var hObjects: MutableList<DocumentOverview> = mutableListOf()
        try {
            hObjects = KrakenCommunicator.getSquidCalls(url)
                .getDocumentsOverview("Bearer $currentJwt", Gson().toJson(this))
                .toMutableList()

            // delete the documents that have any parts in them that have incorrect pricing
            for (index in (hObjects.size - 1) downTo 0)
                // Removed documents are never imported; only the documents that are kept go
                // through importStatus.
                if (hObjects[index].parts.any { it.type == 2 && it.price == null })
                    hObjects.removeAt(index)
                else
                    hObjects[index].importStatus()
        } catch (e: Exception) {
            // If the request or importStatus fails, the error is passed on to the caller.
            e.printStackTrace()
            throw e
        }
        // The result is empty when the server returns no documents.
        return hObjects
    }

    @Deprecated("Use repository method with call instead")
    suspend fun getSupplierOverview(url: String, currentJwt: String): MutableList<Supplier>? {

        try {
            // The filter object itself is passed here rather than a JSON string, so how it is
            // serialized is left to the call.
            return KrakenCommunicator.getSquidCalls(url).getSupplierOverview("Bearer $currentJwt", this).toMutableList()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        // Null means the request failed, while an empty list means there were no suppliers.
        return null
    }

    @Deprecated("Use repository method with call instead")
    suspend fun getPart(
        url: String,
        currentJwt: String,
        amount: Int = 100,
        lastNumber: Int = 0
    ): List<Part> {
        // The lastNumber parameter shadows the property of the same name: the property goes inside
        // the JSON, and the parameter is passed separately along with amount for paging.
        // Exceptions reach the caller unchanged.
        return KrakenCommunicator.getSquidCalls(url).getAllParts("Bearer $currentJwt", Gson().toJson(this), lastNumber, amount).toMutableList()
    }
}
