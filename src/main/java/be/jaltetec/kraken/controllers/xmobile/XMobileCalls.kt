/*
 * Retrofit call that fetches zip codes for a language given in the URL path, authorized by a
 * header; the list and its items are nullable.
 */
package be.jaltetec.kraken.controllers.xmobile

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

internal interface XMobileCalls {
    @GET("api/XMobile/v1/collection/zipcodes/{lang}")
    suspend fun fetchZipCodes(
        @Header("Authorization") token: String,
        @Path("lang") language: String
    ): List<ZipCode?>?
}
