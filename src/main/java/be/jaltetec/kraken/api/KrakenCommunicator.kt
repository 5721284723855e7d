/*
 * Builds a Retrofit client with Gson conversion and 60-second connect and read timeouts for a
 * given base URL, then creates typed call interfaces from it.
 */
package be.jaltetec.kraken.api

import be.jaltetec.kraken.SquidCalls
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit clients of the vendor API for a base URL (KrakenRepository.getApiUrl()).
 */
object KrakenCommunicator {

    /**
     * This is a getter, so each access builds a new Gson; the date pattern carries no time zone.
     */
    private val defaultGson: Gson
        get() = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create()

    /**
     * A null url fails with IllegalArgumentException "No API URL" before any request is made, and
     * each call builds a new OkHttp client.
     */
    fun getRetroFit(url: String?, gson: Gson = defaultGson): Retrofit {
        val httpClient = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()

        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(httpClient)
            .baseUrl(requireNotNull(url) { "No API URL" })
            .build()
    }

    fun <T> getCalls(url: String?, clazz: Class<T>): T = getRetroFit(url).create(clazz)

    fun getSquidCalls(url: String?): SquidCalls = getCalls(url, SquidCalls::class.java)
}
