package be.jaltetec.measurements.base

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.measurement.v2.MeasurementScreen
import be.jaltetec.antelope.certificate.measurement.v2.MeasurementV2ViewModel
import be.jaltetec.antelope.stepUntil
import be.jaltetec.antelope.utils.extensions.toDate
import devices.testo.Testo300HotspotDevice
import devices.testo.TestoReading
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNetwork
import android.net.Network
import java.net.URL
import java.net.URLConnection

/**
 * The Testo 300 hotspot job: the measurement screen (device "testo 300 Hotspot", picked in its
 * list) joins the hotspot, then GET /data on the address of the setting pref_link_testo_url, here a
 * stand-in on 127.0.0.1, and the readings of the JSON it answers land in the order's Measurement,
 * at the device's time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Testo300HotspotReadingTest.HotspotNetwork::class])
class Testo300HotspotReadingTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /** The joined hotspot: on this machine its route is the default one (Android's own resolver isn't on the JVM). */
    @Implements(Network::class)
    class HotspotNetwork : ShadowNetwork() {
        @Implementation
        fun openConnection(url: URL): URLConnection = url.openConnection()
    }

    @Test
    fun readingsOfTheHotspotDeviceLandInTheMeasurement() {
        // the device's clock: a reading taken a day ago
        val readAt = Date(System.currentTimeMillis() / 1000 * 1000 - 86_400_000)
        val time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(readAt)
        Testo300HotspotDevice(
            name = "testo 300", serial = "63001234", lastServiceData = "2024-01-10",
            readings = listOf(
                TestoReading("O2", "O2", "%", "UNIT_PERCENT", 4.8, time),
                TestoReading("FT", "T_Flue", "°C", "UNIT_CELSIUS", 148.2, time),
            ),
        ).use { device ->
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            app.getSharedPreferences("instacert", Context.MODE_PRIVATE).edit()
                .putString(app.getString(R.string.pref_link_testo_key), MeasurementDevice.TESTO_300_HOT.value)
                .putString("pref_link_testo_url", device.url)
                .commit()

            val screen = MeasurementScreen(rule, 941L)
            screen.measure(MeasurementDevice.TESTO_300_HOT)

            // the system joins the hotspot: the network request's callback hears it is available
            val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
            rule.stepUntil("hotspot asked for") { connectivity.networkCallbacks.isNotEmpty() }
            connectivity.networkCallbacks.single().onAvailable(ShadowNetwork.newInstance(1))
            rule.stepUntil("reading imported") {
                var imported = false
                screen.scenario.onActivity {
                    imported = (it.vm as MeasurementV2ViewModel).currentBoiler.value.measurements[0]?.rookgasTemperatuur != null
                }
                imported
            }

            assertEquals(listOf("GET /data HTTP/1.1"), device.requests)
            val stored = screen.saved()
            assertEquals(148.2, stored.rookgasTemperatuur!!, 0.0)
            assertEquals(4.8, stored.o2!!, 0.0)
            assertEquals("63001234", stored.serienummer)
            assertEquals(readAt, stored.datumMeting!!.toDate())
        }
    }
}
