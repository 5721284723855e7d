/*
 * Retrofit endpoint for printing work orders.
 */
package be.jaltetec.kraken.controllers.order

import java.util.Locale

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT

interface OrderCalls {
    /**
     * Takes a list of order numbers in the PUT body and returns the unparsed ResponseBody for the
     * caller to read.
     */
    @PUT("api/Opdracht/PrintWerkbon")
    suspend fun printWorkOrder(
        @Header("Authorization") token: String,
        @Body numbers: List<Int>,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(Locale.ENGLISH)
    ) : ResponseBody
}
