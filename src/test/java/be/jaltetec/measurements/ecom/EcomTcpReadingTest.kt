package be.jaltetec.measurements.ecom

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.measurement.v2.MeasurementScreen
import be.jaltetec.antelope.shows
import be.jaltetec.antelope.stepUntil
import be.jaltetec.antelope.utils.extensions.toDate
import be.jaltetec.measurements.base.MeasurementDevice
import devices.ecom.EcomReading
import devices.ecom.EcomTcpDevice
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The ECOM job over its Wi-Fi (TCP) link: the measurement screen (device "ECOM-EN3 Hotspot", picked
 * in its list) starts CommunicatorActivity, which reads the analyser at the address of the setting
 * pref_ecom_address (here a stand-in on 127.0.0.1) through TCPCommunicator/ECOMCommunicator;
 * confirming hands the readings back and they land in the order's Measurement, at the analyser's time.
 */
@RunWith(RobolectricTestRunner::class)
class EcomTcpReadingTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun readingsOfTheDeviceLandInTheMeasurement() {
        // the analyser's clock: a reading taken a day ago
        val readAt = Date(System.currentTimeMillis() / 1000 * 1000 - 86_400_000)
        EcomTcpDevice(
            serial = "204711", name = "EN3", version = "2.10",
            date = SimpleDateFormat("dd/MM/yy").format(readAt), time = SimpleDateFormat("HH.mm.ss").format(readAt),
            singles = mapOf(
                "12" to EcomReading("O2", 7, 5.2),
                "7B" to EcomReading("T Gas", 5, 152.4),
                "50" to EcomReading("CO", 3, 42.0),
            ),
            specials = mapOf("23" to EcomReading("P stat", 9, 20.5)),
        ).use { device ->
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
            app.getSharedPreferences("instacert", Context.MODE_PRIVATE).edit()
                .putString(app.getString(R.string.pref_link_testo_key), MeasurementDevice.ECOM_EN3_HOT.value)
                .putString("pref_ecom_address", "127.0.0.1:${device.port}").commit()

            val screen = MeasurementScreen(rule, 931L)
            val ecomStart = screen.measure(CommunicatorActivity::class.java, MeasurementDevice.ECOM_EN3_HOT)
            val ecomScreen = Robolectric.buildActivity(CommunicatorActivity::class.java, ecomStart).setup()
            // the screen looks at its link once a second: the main looper's clock has to move on;
            // once the analyser is asked again ("01..."), the first reading is held whole
            rule.stepUntil("readings shown") {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                rule.shows("EN3 204711") && synchronized(device.received) { device.received.count { it.startsWith("01") } > 1 }
            }
            rule.onNodeWithText("Confirm").performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val done = shadowOf(ecomScreen.get())
            assertEquals(Activity.RESULT_OK, done.resultCode)
            ecomScreen.pause().stop().destroy()
            screen.handBack(ecomStart, done)

            val stored = screen.saved()
            assertEquals("204711", stored.serienummer)
            assertEquals(5.2, stored.o2!!, 0.0)
            assertEquals(152.4, stored.rookgasTemperatuur!!, 0.0)
            // mg/kWh as the analyser gives it, and the static pressure in hPa stored as mbar
            assertEquals(42.0, stored.co!!, 0.0)
            assertEquals(20.5, stored.gasDrukTeller!!, 0.001)
            assertEquals(readAt, stored.datumMeting!!.toDate())
        }
    }

    private fun ecomScreen(ble: Boolean, address: String): Activity {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, ble)
        app.getSharedPreferences("instacert", Context.MODE_PRIVATE).edit().putString("pref_ecom_address", address).commit()
        val start = Intent(app, CommunicatorActivity::class.java)
            .putExtra("pref_link_testo_key", MeasurementDevice.ECOM_EN3_HOT.value)
        return Robolectric.buildActivity(CommunicatorActivity::class.java, start).setup().get()
    }

    @Test
    fun aPhoneWithoutBluetoothLeKeepsTheHotspotScreen() {
        assertFalse(ecomScreen(ble = false, address = "127.0.0.1:1").isFinishing)
    }

    @Test
    fun anAddressWithoutPortClosesTheScreen() {
        assertTrue(ecomScreen(ble = true, address = "127.0.0.1").isFinishing)
    }
}
