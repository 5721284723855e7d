/*
 * Retrofit endpoints for reading a machine and its orders, each sending an Authorization token
 * plus a Language header that defaults to the device's language code.
 */
package be.jaltetec.kraken.controllers.machine

import be.jaltetec.kraken.objects.installations.Installation

import java.util.Locale

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface MachineCalls {

    @GET("api/Machine/{nr}")
    suspend fun get(
        @Header("Authorization") token: String,
        @Path("nr") number: Int,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(Locale.ENGLISH)
    ): MachineDTO

    /**
     * Unlike get, the return type is nullable, so callers must handle a missing order list.
     */
    @GET("api/Machine/{nr}/orders/{statusType}")
    suspend fun getOrders(
        @Header("Authorization") token: String,
        @Path("nr") number: Int,
        @Path("statusType") statusType: Int,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(Locale.ENGLISH)
    ): List<Installation>?
}
