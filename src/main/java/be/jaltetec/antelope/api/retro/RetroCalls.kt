/*
 * Declares the Retrofit HTTP endpoints of the client API, all POST requests under api/Client/,
 * with credentials and options sent as URL query parameters and bulk payloads sent as JSON bodies.
 * Some endpoints appear twice: one version returns an RxJava Observable and the other is a suspend
 * function that returns the parsed ZooResponse directly. RetroTalker builds the implementations
 * and RetroCommunicator wraps them; paired versions share path and parameters, so a change to one
 * belongs in the other too.
 */
package be.jaltetec.antelope.api.retro

import be.jaltetec.antelope.api.zoo.ZooExchange
import be.jaltetec.antelope.api.zoo.ZooResponse
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Keeps Kotlin from writing wildcard variance into the Java signatures Retrofit reads by
 * reflection, so the body type stays exactly List<ZooExchange>.
 */
@JvmSuppressWildcards
interface RetroCalls {

    /**
     * Callers that omit the last two arguments send exhibitCode=2 and cageCode=10, and newLogin
     * goes out as the text true or false.
     */
    @POST("api/Client/Activate")
    fun activate(@Query("clientId") clientId: String,
                 @Query("password") password: String,
                 @Query("firebaseId") fireBaseId: String,
                 @Query("newLogin") newLogin: Boolean,
                 @Query("exhibitCode") exhibitCode: Int = 2,
                 @Query("cageCode") cageCode: Int = 10): Observable<ZooResponse>

    @POST("api/Client/Activate")
    suspend fun activateV2(@Query("clientId") clientId: String,
                 @Query("password") password: String,
                 @Query("firebaseId") fireBaseId: String,
                 @Query("newLogin") newLogin: Boolean,
                 @Query("exhibitCode") exhibitCode: Int = 2,
                 @Query("cageCode") cageCode: Int = 10): ZooResponse

    /**
     * Unless the caller overrides them, fetch sends logCall=true along with the same exhibitCode 2
     * and cageCode 10 defaults.
     */
    @POST("api/Client/FetchData")
    suspend fun fetch(@Query("authKey") authKey: String,
                   @Query("password") password: String,
                   @Query("clientId") clientId: String,
                   @Query("typeOfData") dataType: String,
                   @Query("exhibitCode") exhibitCode: Int = 2,
                   @Query("cageCode") cageCode: Int = 10,
                   @Query("logCall") loggingEnabled: Boolean = true): ZooResponse

    /**
     * Because the result is wrapped in Response, an HTTP error status still arrives as an emitted
     * value rather than as an Observable error; only transport or conversion failures reach
     * onError.
     */
    @POST("api/Client/DeliverLogging")
    fun log(@Query("authKey") authKey: String,
            @Query("password") password: String,
            @Query("clientId") clientId: String,
            @Query("firebaseId") fireBaseId: String,
            @Query("severity") severity: Int,
            @Query("message") errorMessage: String,
            @Query("stackTrace") stackTrace: String): Observable<Response<Void>>

    @POST("api/Client/DeliverStatus")
    fun report(@Query("authKey") authKey: String,
               @Query("password") password: String,
               @Query("clientId") clientId: String,
               @Body reports: ZooResponse): Observable<ZooResponse>

    /**
     * Every parameter is nullable here, and Retrofit leaves a query parameter out of the URL when
     * its value is null, so a null authKey sends no authKey at all.
     */
    @POST("api/Client/UpdateTicket")
    fun updateTicket(@Query("clientId") clientId: String?,
                     @Query("password") password: String?,
                     @Query("firebaseId") fireBaseId: String?,
                     @Query("authKey") authKey: String?): Observable<ZooResponse>

    @POST("api/Client/UpdateTicket")
    suspend fun updateTicketV2(@Query("clientId") clientId: String?,
                     @Query("password") password: String?,
                     @Query("firebaseId") fireBaseId: String?,
                     @Query("authKey") authKey: String?): ZooResponse

    @POST("api/Client/DeliverData")
    fun send(@Query("authKey") authKey: String,
             @Query("password") password: String,
             @Query("clientId") clientId: String,
             @Query("firebaseId") fireBaseId: String,
             @Body deliveredData: List<ZooExchange>): Observable<ZooResponse>
}
