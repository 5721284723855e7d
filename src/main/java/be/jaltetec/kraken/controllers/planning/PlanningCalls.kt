/*
 * Retrofit endpoints for the planboard: events are fetched by POSTing a filter body and the
 * configuration by a plain GET, both with authorization and language headers.
 */
package be.jaltetec.kraken.controllers.planning

import java.util.Locale

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface PlanningCalls {

    /**
     * Returns PlanningDtoWrapper, not the List<PlanningDto> that the repository's getPlanning
     * yields.
     */
    @POST("api/Planning/getEvents/v2")
    suspend fun fetchEvents(
        @Header("Authorization") token: String,
        @Body filter: PlanningDtoFilter,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(Locale.ENGLISH)
    ): PlanningDtoWrapper

    @GET("api/Planning/GetConfigurationPlanboard")
    suspend fun getConfiguration(
        @Header("Authorization") token: String,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(Locale.ENGLISH)
    ): PlanningDtoConfiguration
}
