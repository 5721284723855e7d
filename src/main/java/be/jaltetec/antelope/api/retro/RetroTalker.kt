/*
 * Builds the Retrofit implementations of RetroCalls used by RetroCommunicator, pairing one HTTP
 * client setup with two Gson configurations: one for reading responses and one for writing request
 * bodies. Every read of receivingCalls, sendingCalls or sendingGson creates new Gson, OkHttp and
 * Retrofit instances. getCalls looks up the base URL in the stored parameters on each call and
 * falls back to URL when none is set.
 */
package be.jaltetec.antelope.api.retro

import be.jaltetec.antelope.RealmConfigurationProvider
import be.jaltetec.antelope.api.IceCube
import be.jaltetec.antelope.api.RealmInstantTypeAdapter
import be.jaltetec.antelope.api.RuntimeTypeAdapterFactory
import be.jaltetec.antelope.api.zoo.ZooFile
import be.jaltetec.antelope.api.zoo.ZooFileAdapter
import be.jaltetec.antelope.api.zoo.ZooParamReport
import be.jaltetec.antelope.parameter.Parameter
import be.jaltetec.antelope.utils.extensions.paramModel
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.realm.kotlin.types.RealmInstant
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetroTalker {

    private const val URL = "https://api.backend.example/"

    /**
     * When serializing, the factory adds a type property to each ZooFile, icecube for IceCube and
     * paramreport for ZooParamReport; when parsing, it uses that property to choose the subclass.
     */
    private fun getAdapterFactory(): RuntimeTypeAdapterFactory<ZooFile> =
            RuntimeTypeAdapterFactory.of(ZooFile::class.java, "type")
                    .registerSubtype(IceCube::class.java, "icecube")
                    .registerSubtype(ZooParamReport::class.java, "paramreport")

    val receivingCalls: RetroCalls
        get() {
            // Responses parse ZooFile through ZooFileAdapter instead of the type-label factory.
            // Both configurations read and write dates as year-month-day, a literal T, then
            // hour:minute:second, with no time zone.
            val gson = GsonBuilder()
                    .registerTypeAdapter(ZooFile::class.java, ZooFileAdapter())
                    .registerTypeAdapter(RealmInstant::class.java, RealmInstantTypeAdapter())
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create()

            return getCalls(gson)
        }

    val sendingGson: Gson
        get() = GsonBuilder().registerTypeAdapterFactory(getAdapterFactory())
                                   .registerTypeAdapter(RealmInstant::class.java, RealmInstantTypeAdapter())
                                   .setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create()

    val sendingCalls: RetroCalls
        get() = getCalls(sendingGson)

    private fun getCalls(gson: Gson): RetroCalls {
        // Connection failures are not retried automatically, and connecting and reading may each
        // take up to 60 seconds before the call fails.
        val httpClient = OkHttpClient.Builder()
            .retryOnConnectionFailure(false)
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()

        // Parameter 18 may override the default base URL
        return Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(httpClient)
            .baseUrl(RealmConfigurationProvider.realm.paramModel().getParameter(Parameter.API_URL)?.value ?: URL)
            .build()
            .create(RetroCalls::class.java)
    }
}
