/*
 * Holds one Testo device's data, with rawValue carrying the JSON document it came from, and starts
 * Testo apps and reads their returned intents. Each open function hands IMeasurementDevice.open a
 * custom URI scheme, with appName as the bundleid parameter, and the package name of the app to
 * launch. handleIntent decodes the "json" query parameter into JSON text and wraps it in a
 * TestoDevice. convertValues then parses that text with TestoCombustionValueAdapter registered for
 * Measurement.
 */
package be.jaltetec.measurements.testo

import android.app.Activity
import android.content.Intent
import android.util.Base64
import be.jaltetec.measurements.base.IMeasurementDevice
import be.jaltetec.measurements.base.Measurement
import com.google.gson.GsonBuilder
import java.util.Date

class TestoDevice(override val rawValue: String) : IMeasurementDevice {
    override var serial: String? = null
    override var calibrationDate: Date? = null
    override var version: String? = null
    override var name: String? = null

    /**
     * Gson throws on malformed JSON, and this method does not catch that, so handleIntent passes
     * the error on to its caller.
     */
    override fun convertValues(): Measurement {
        return GsonBuilder()
            .registerTypeAdapter(Measurement::class.java, TestoCombustionValueAdapter())
            .create()
            .fromJson<Measurement>(rawValue, Measurement::class.java)
    }

    companion object {

        fun openTestoCombustion(activity: Activity, appName: String) {
            IMeasurementDevice.open(
                activity = activity,
                uri = "testo330://start?bundleid=$appName",
                appPackageName = "testo.android.reader"
            )
        }

        fun openTesto300BLE(activity: Activity) {
            //TODO
        }

        fun openTesto330i(activity: Activity, appName: String) {
            IMeasurementDevice.open(
                activity = activity,
                uri = "testot330i://start?userinfo=parameter&bundleid=$appName",
                appPackageName = "de.testo.ias2015app"
            )
        }

        /**
         * Returns null for a null intent, a missing "json" parameter, a parameter that is not
         * Base64, or blank decoded text.
         */
        fun handleIntent(intent: Intent?): Measurement? {
            return if (intent != null) {
                // URL-safe Base64 that uses ',' as padding
                val decoded = intent.data?.getQueryParameter("json")?.let {
                    // Restores standard Base64 before decoding with the DEFAULT flags, e.g.
                    // "ab-_,," becomes "ab+/==".
                    try {
                        // Kotlin's String(ByteArray) reads the decoded bytes as UTF-8.
                        String(Base64
                            .decode(it.replace("-", "+").replace("_", "/").replace(",", "="), Base64.DEFAULT))
                    } catch (e: IllegalArgumentException) {
                        ""
                    }
                } ?: ""

                // A missing parameter and a failed decode both become "", so this one check covers
                // both.
                if (decoded.isBlank()) {
                    return null
                }

                // The decoded text becomes the new device's rawValue before it is parsed.
                TestoDevice(decoded).convertValues()
            } else {
                null
            }

        }

    }
}
