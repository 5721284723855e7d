/*
 * Declares Retrofit calls that fetch the country list and validate a VAT number through VIES; both
 * send the token in the Authorization header.
 */
package be.jaltetec.kraken.controllers.cool

import be.jaltetec.kraken.controllers.xmobile.Country

import java.util.Locale

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface CoolCalls {
    @GET("api/Cool/v1/collection/countries")
    suspend fun fetchCountries(@Header("Authorization") token: String):
            List<Country>

    /**
     * Both values are joined by a literal '&' inside the path rather than sent as query
     * parameters, and Retrofit URL-encodes each path value.
     */
    @GET("api/Cool/v1/address/vies/validate/{memberState}&{vatNumber}")
    suspend fun viesValidate(
        @Header("Authorization") token: String,
        @Path("memberState") memberState: String,
        @Path("vatNumber") vatNumber: String,
        @Header("Language") language: String = Locale.getDefault().language.toLowerCase(
            Locale.ENGLISH
        )
    ): VatValidationResponse
}
