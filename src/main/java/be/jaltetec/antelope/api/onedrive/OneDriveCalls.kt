/*
 * Retrofit definitions for an OAuth2 authorize request, a form-encoded client-credentials token
 * request, and a plain-text file upload. Each returns a Call, so the caller decides whether to
 * execute it or enqueue it.
 */
package be.jaltetec.antelope.api.onedrive

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface OneDriveCalls {
    @GET("common/oauth2/v2.0/authorize")
    fun authorize(
        @Query("client_id") clientId: String,
        @Query("scope") scope: String,
        @Query("redirect_uri") redirectUri: String = "https://redirect.example",
        @Query("response_type") responseType: String = "code"
    ): Call<ResponseBody>

    @POST("token")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    fun getToken(
        @Field("grant_type") clientId: String = "client_credentials",
        @Field("client_id") scope: String = "YOUR_CLIENT_ID",
        @Field("scope") redirectUri: String = "https://graph.microsoft.com/.default",
        @Field("client_secret") responseType: String = "YOUR_CLIENT_SECRET"
    ): Call<ResponseBody>

    /**
     * The filename is substituted into the path before ":/content", and the body is sent as
     * text/plain with the given Authorization header.
     */
    @PUT("{filename}:/content")
    @Headers("Content-Type: text/plain")
    fun upload(
        @Header("Authorization") token: String,
        @Path("filename") filename: String,
        @Body upload: RequestBody
    ): Call<ResponseBody>

}
