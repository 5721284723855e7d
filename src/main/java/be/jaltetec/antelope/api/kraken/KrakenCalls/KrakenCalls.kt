/*
 * Retrofit coroutine endpoints for fetching a callback by number, finding a Brussels address, and
 * validating either a certificate number or a whole certificate. Each call takes the caller's
 * token for the Authorization header. Each also sends a Language header that defaults to the
 * device locale's language code, lowercased with Locale.ENGLISH so casing does not vary by locale;
 * for example, Dutch gives "nl". Responses come back as raw bodies inside Response, so callers
 * check the status and parse the content themselves.
 */
package be.jaltetec.antelope.api.kraken.KrakenCalls

import be.jaltetec.antelope.certificate.Certification
import be.jaltetec.kraken.objects.addresses.brussels.BrusselsAddress

import java.util.Locale

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface KrakenCalls {

    @GET("api/BrusselsAccess/v1/callback/{number}")
    suspend fun callback(
        @Header("Language") language: String = Locale.getDefault().language.lowercase(Locale.ENGLISH),
        @Header("Authorization") token: String,
        @Path("number") number: String
    ): Response<ResponseBody>

    @POST("api/Brussels/v1/addressfinder")
    suspend fun addressFinder(
        @Header("Authorization") token: String,
        @Body address: BrusselsAddress,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(Locale.ENGLISH)
    ): Response<ResponseBody>

    /**
     * The controller segment picks the route, so controller "Brussels" gives
     * api/Brussels/v1/icenumbervalidator.
     */
    @POST("api/{controller}/v1/icenumbervalidator")
    suspend fun validateNumber(
        @Header("Authorization") token: String,
        @Body ice: Certification,
        @Path("controller") controller: String,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(Locale.ENGLISH)
    ): Response<ResponseBody>

    @POST("api/{controller}/v1/icevalidator")
    suspend fun validateCertificate(
        @Header("Authorization") token: String,
        @Body ice: Certification,
        @Path("controller") controller: String,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(Locale.ENGLISH)
    ): Response<ResponseBody>

}
