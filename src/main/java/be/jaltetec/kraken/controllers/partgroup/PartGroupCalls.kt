/*
 * Retrofit endpoint listing part groups by filter, sending amount and lastNumber as the number and
 * lastNr query parameters.
 */
package be.jaltetec.kraken.controllers.partgroup

import be.jaltetec.kraken.objects.parts.Group

import java.util.Locale

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface PartGroupCalls {
    /**
     * The result is nullable, whereas the repository interface promises a non-null list.
     */
    @GET("api/PartGroup/getallbyfilter")
    suspend fun getAllPartGroups(
        @Header("Authorization") token: String,
        @Query("filter") filter: String,
        @Query("lastNr") lastNumber: Int,
        @Query("number") amount: Int,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(Locale.ROOT)
    ): List<Group>?
}
