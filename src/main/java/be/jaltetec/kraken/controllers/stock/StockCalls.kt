/*
 * Retrofit endpoint definitions for stock documents and part lookup, each authenticated through
 * the Authorization header. Every call also sends a Language header, which defaults to the device
 * locale's lowercase language code, read again on each call that leaves it out.
 */
package be.jaltetec.kraken.controllers.stock

import be.jaltetec.kraken.objects.documents.Document
import be.jaltetec.kraken.objects.documents.DocumentsFilter
import be.jaltetec.kraken.objects.parts.Part
import java.util.Locale
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface StockCalls {
    @GET("api/Stock/getbestelbonnen")
    suspend fun getOrders(
        @Header("Authorization") token: String,
        @Header("Language") language: String = Locale.getDefault().language.lowercase()
    ): List<Document>

    @GET("api/Stock/getrecoveries")
    suspend fun getRecoveries(
        @Header("Authorization") token: String,
        @Header("Language") language: String = Locale.getDefault().language.lowercase()
    ): List<Document>

    @GET("api/Stock/getpickbonnen")
    suspend fun getPackingSlips(
        @Header("Authorization") token: String,
        @Header("Language") language: String = Locale.getDefault().language.lowercase()
    ): List<Document>

    /**
     * This is the only POST here, because the filter is sent as the request body rather than as
     * query parameters.
     */
    @POST("api/Stock/getdocuments")
    suspend fun getStockDocuments(
        @Header("Authorization") token: String,
        @Body filter: DocumentsFilter,
        @Header("Language") language: String = Locale.getDefault().language.lowercase()
    ): List<Document>

    /**
     * The code goes into the barcode query parameter next to the numeric type. The result is a
     * list, so one code can return several parts.
     */
    @GET("api/Stock/getpart")
    suspend fun getStockInformationOf(
        @Header("Authorization") token: String,
        @Query("barcode") barcode: String,
        @Query("type") type: Int,
        @Header("Language") language: String = Locale.getDefault().language.lowercase()
    ): List<Part>
}
