package be.jaltetec.measurements.base

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import be.jaltetec.measurements.testo.TestoDevice
import devices.testo.Testo300HotspotDevice
import devices.testo.TestoReading
import java.text.SimpleDateFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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
 * The Testo 300 hotspot job: the measurement screen's device (pref_testo_device "3") joins the
 * hotspot, then GET /data on the address of the setting pref_link_testo_url, here a stand-in on
 * 127.0.0.1, and the JSON it answers comes back as a Measurement.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Testo300HotspotReadingTest.HotspotNetwork::class])
class Testo300HotspotReadingTest {

    /** The joined hotspot: on this machine its route is the default one (Android's own resolver isn't on the JVM). */
    @Implements(Network::class)
    class HotspotNetwork : ShadowNetwork() {
        @Implementation
        fun openConnection(url: URL): URLConnection = url.openConnection()
    }

    @Test
    fun readingsOfTheHotspotDeviceComeBackAsAMeasurement() {
        Testo300HotspotDevice(
            name = "testo 300", serial = "63001234", lastServiceData = "2024-01-10",
            readings = listOf(
                TestoReading("O2", "O2", "%", "UNIT_PERCENT", 4.8, "2024-03-05T10:15:30"),
                TestoReading("FT", "T_Flue", "°C", "UNIT_CELSIUS", 148.2, "2024-03-05T10:15:30"),
            ),
        ).use { device ->
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.getSharedPreferences("instacert", Context.MODE_PRIVATE).edit()
                .putString("pref_testo_device", MeasurementDevice.TESTO_300_HOT.value)
                .putString("pref_link_testo_url", device.url)
                .commit()

            val statuses = mutableListOf<MeasurementReadingStatus>()
            var measurement: Measurement? = null
            var done = false
            activity.setContent {
                IMeasurementDevice.Measure("instacert", activity, null, { measurement = it; done = true }, { statuses += it })
            }
            shadowOf(Looper.getMainLooper()).idle()

            // the system joins the hotspot: the network request's callback hears it is available
            val connectivity = activity.getSystemService(ConnectivityManager::class.java)
            val callback = shadowOf(connectivity).networkCallbacks.single()
            callback.onAvailable(ShadowNetwork.newInstance(1))

            val until = System.currentTimeMillis() + 10_000
            while (!done && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }

            assertEquals(listOf("GET /data HTTP/1.1"), device.requests)
            assertTrue(statuses.toString(), statuses.contains(MeasurementReadingStatus.DoneSuccess))
            val read = measurement!!
            val flue = read["T_Flue", "UNIT_CELSIUS"]!!
            assertEquals(148.2, flue.value!!, 0.0)
            assertEquals("FT", flue.description)
            assertEquals("°C", flue.unit)
            assertEquals(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse("2024-03-05T10:15:30"), flue.timestamp)
            assertEquals(4.8, read["O2", null]!!.value!!, 0.0)
            assertEquals("63001234", (read.devices.single() as TestoDevice).serial)
        }
    }
}
