/*
 * Builds the intent the Testo app sends back, a view URI whose json query carries a device and its
 * channels of values, and checks that TestoDevice.handleIntent turns it into a Measurement with
 * one value per channel, keyed by the channel's xmlid, and the device with its serial.
 */
package be.jaltetec.measurements.testo

import android.content.Intent
import android.net.Uri
import android.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Testo app's result: it comes back to the measurement screen as an intent whose "json"
 * parameter carries the readings in URL-safe Base64 with ',' as padding; MeasurementV2Activity's
 * onNewIntent hands it to TestoDevice.handleIntent.
 */
@RunWith(RobolectricTestRunner::class)
class TestoResultIntentTest {

    @Test
    fun readingsOfTheTestoAppIntentBecomeAMeasurement() {
        val json = """{"device":{"name":"testo 330i","serial":"59012345","lastServiceData":"2023-11-02"},
            "channels":[
             {"type":{"description":"CO","xmlid":"CO_Dil"},"unit":{"name":"ppm","xmlid":"UNIT_PPM"},
              "values":[{"description":"CO","value":17.0,"timeStamp":"2024-03-05T10:15:30"},
                        {"description":"----","value":0.0,"timeStamp":"2024-03-05T10:15:30"}]},
             {"type":{"description":"CO2","xmlid":"CO2"},"unit":{"name":"%","xmlid":"UNIT_PERCENT"},
              "values":[{"description":"CO2","value":9.7,"timeStamp":"2024-03-05T10:15:31"}]}]}"""
        // Standard Base64 is remapped to the URL-safe alphabet, and '=' padding to ',', so the
        // payload stands as a query value; handleIntent has to undo the same three swaps.
        val encoded = Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)
            .replace("+", "-").replace("/", "_").replace("=", ",")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("be.jaltetec.antelope://testo?json=$encoded"))

        val measurement = TestoDevice.handleIntent(intent)!!

        assertEquals(listOf("CO_Dil", "CO2"), measurement.values.map { it.id })
        assertEquals(17.0, measurement["CO_Dil", "UNIT_PPM"]!!.value!!, 0.0)
        // The unit read back is the unit's name, '%', not its xmlid.
        assertEquals("%", measurement["CO2", null]!!.unit)
        assertEquals("59012345", (measurement.devices.single() as TestoDevice).serial)
    }
}
