/*
 * Turns a JSON payload received through a deep-link intent into a Measurement and launches the
 * companion probe app. handleIntent reads the "json" query parameter, restores standard Base64
 * characters, decodes it to UTF-8 text and wraps that text in a ManifoldDevice. convertValues then
 * parses the text with Gson through TestoValueAdapter. Any parse failure yields an empty
 * Measurement that still carries this device. open launches a given package by URI, falling back
 * to its store listing when the app is missing.
 */
package be.jaltetec.measurements.testo

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.util.Log
import android.widget.Toast
import be.jaltetec.measurements.R
import be.jaltetec.measurements.base.IMeasurementDevice
import be.jaltetec.measurements.base.Measurement
import com.google.gson.GsonBuilder
import java.util.Date

class ManifoldDevice(override val rawValue: String) : IMeasurementDevice {

    /**
     * Descriptive fields start null and are never assigned in this class.
     */
    override var name: String? = null
    override var serial: String? = null
    override var version: String? = null
    override var calibrationDate: Date? = null

    /**
     * The no-argument form uses an empty raw value.
     */
    constructor() : this("")

    override fun convertValues(): Measurement =
        try {
            val gson = GsonBuilder().registerTypeAdapter(Measurement::class.java, TestoValueAdapter())
            gson.create().fromJson(rawValue, Measurement::class.java)
        } catch (e: Exception) {
            Log.e("Measurement", e.message ?: "no error")
            // The fallback holds no values, but it lists this device so the caller still gets the
            // raw text.
            Measurement(arrayListOf(), arrayListOf(this))
        }

    companion object {
        private fun open(activity: Activity, uri: String, appPackageName: String) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
                    // NEW_TASK lets the target start in its own task; setPackage limits resolution
                    // to that one app.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    setPackage(appPackageName)
                }
                activity.startActivity(intent)
            } catch (anfe: ActivityNotFoundException) {
                // The app is not installed, so the code tries the market URI in the store app
                // first, then the web store URL.
                try {
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$appPackageName")
                        ).apply {
                            setPackage("com.android.vending")
                        }
                    )
                } catch (anfe: ActivityNotFoundException) {
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                        )
                    )
                } finally {
                    // This toast shows whenever the target app was not found, after either
                    // fallback attempt and even if the web fallback throws.
                    Toast.makeText(activity, R.string.restart_device, Toast.LENGTH_LONG).show()
                }
            }
        }


        fun openSmartProbe(activity: Activity) {
            open(
                activity,
                "testosmartprobes://start?userinfo=parameter&bundleid=instacool",
                "de.testo.smartprobesappgen2"
            )
        }

        fun handleIntent(intent: Intent?): Measurement? =
            intent?.let {
                // A null intent gives null; a missing parameter becomes an empty string, which
                // decodes to zero bytes.
                val json = it.data?.getQueryParameter("json") ?: ""
                // The json parameter is sent in a URL-safe Base64 form
                val binary = try {
                    // The replacements map '-', '_' and ',' back to '+', '/' and '=', so "ab-_,,"
                    // becomes "ab+/==" before decoding.
                    Base64.decode(
                        json.replace("-", "+").replace("_", "/").replace(",", "="),
                        Base64.DEFAULT
                    )
                } catch (e: IllegalArgumentException) {
                    Log.e("Measurement", e.message ?: "no error")
                    // Malformed Base64 degrades to empty input, which convertValues then handles.
                    ByteArray(0)
                }
                val manifoldDevice = ManifoldDevice(binary.toString(charset("UTF-8")))
                manifoldDevice.convertValues()
            }

        const val EVAP_TEMP = "EvaporatingTemperature"
        const val CONDENSATION_TEMP = "CondensatingTemperature"
        const val SUB_TEMP = "SubCoolingTemperature"
        const val SUPER_HEAT_TEMP = "SuperHeatingTemperature"
        const val TARGET_SUPER_HEAT_TEMP = "TargetSuperHeatTemperature"
        const val LINE_TEMP = "LineTemperature"
        const val PRESSURE_LOW = "PressureLow"
        const val PRESSURE_HIGH = "PressureHigh"
        const val AIR_TEMP = "AirTemperature"
        const val WATER_TEMP = "WaterTemperature"
        const val HIGH_TEMP = "TemperatureHigh"
        const val LOW_TEMP = "TemperatureLow"
        const val TEMP = "Temperature"
        const val BATTERY_LEVEL = "BatteryLevel"
        /**
         * This key carries a dotted prefix, unlike the other keys.
         */
        const val PRESSURE = "configureMeasurement.Pressure"
        const val DELTA_TEMP = "DeltaT"
        const val DATA_SYNC = "DataSync"
        const val PRESSURE_VACUUM = "VacuumPressure"
        const val DELTA_COOLING = "DeltaPCooling"
    }
}
