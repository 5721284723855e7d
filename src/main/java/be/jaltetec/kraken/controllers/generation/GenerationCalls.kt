/*
 * Declares the Retrofit endpoints that return QR code output as a string: one for a single number,
 * and one for a list sent as the request body.
 */
package be.jaltetec.kraken.controllers.generation

import java.util.Locale

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface GenerationCalls {
    /**
     * Retrofit fills {option} from the enum constant's string form. Language defaults to the
     * device language code, lowercased with the English locale.
     */
    @GET("api/Generation/v1/qrcode/{option}/{nr}")
    suspend fun getQR(@Header("Authorization") token: String, @Path("option") qrCodeOption: QRCodeOption, @Path("nr") number: Int, @Header("Language") language: String = Locale.getDefault().language.lowercase(
        Locale.ENGLISH)): String

    /**
     * amountInRow defaults to 1 when callers omit it.
     */
    @PUT("api/Generation/v1/qrcode/{option}")
    suspend fun getQRs(@Header("Authorization") token: String, @Path("option") qrCodeOption: QRCodeOption, @Body numbers: List<Int>, @Query("amountInRow") amountInRow: Int = 1, @Header("Language") language: String = Locale.getDefault().language.lowercase(
        Locale.ENGLISH)): String

}
