/*
 * Declares a Retrofit GET that checks an app package's version for a given OS and returns the
 * parsed VersionDto.
 */
package be.jaltetec.kraken.controllers.admin

import java.util.Locale

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface AdminCalls {
    /**
     * Language defaults to the device locale's language code, lowercased under Locale.ENGLISH so
     * the casing does not depend on the default locale.
     */
    @GET("api/Admin/versionCheck")
    suspend fun checkVersion(@Header("Authorization") token: String,
                             @Query("package") appPackage: String,
                             @Query("os") os: String,
                             @Header("Language") language: String = Locale.getDefault().language.toLowerCase(Locale.ENGLISH)): VersionDto
}
