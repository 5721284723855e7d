package be.jaltetec.measurements.kane

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.pm.PackageManager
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
import devices.kane.KaneBleDevice
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothGatt

/**
 * The Kane job: the measurement screen (device "Kane", picked in its list) starts
 * KaneCommunicatorActivity, which scans for the analyser over BLE, connects, and reads it through
 * KaneCommunicator (here Robolectric's Bluetooth LE shadows, with a stand-in Kane on the GATT link);
 * confirming hands the readings back and they land in the order's Measurement, at the analyser's time.
 */
@RunWith(RobolectricTestRunner::class)
class KaneReadingTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val orderId = 911L

    @Test
    fun readingsOfTheAnalyserLandInTheMeasurement() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        app.getSharedPreferences("instacert", Context.MODE_PRIVATE).edit()
            .putString(app.getString(R.string.pref_link_testo_key), MeasurementDevice.KANE.value).commit()
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        shadowOf(adapter).setEnabled(true)

        // the analyser's clock: a reading taken a day ago
        val readAt = Date(System.currentTimeMillis() / 1000 * 1000 - 86_400_000)
        val kane = KaneBleDevice(
            name = "KANE458", serial = "45812345", version = "2.31",
            date = SimpleDateFormat("dd/MM/yy").format(readAt), time = SimpleDateFormat("HH:mm:ss").format(readAt),
            readings = mapOf("MM1" to "35ppm", "MM2" to "9.4%", "MM3" to "4.6%", "MM7" to "94.1%",
                "MM11" to "152.3C", "MM13" to "18.3C", "MM17" to "-0.12mbar"),
        )
        val analyser = adapter.getRemoteDevice("C4:4F:33:00:45:81")
        // the link comes up when the app connects: the analyser's service is there to discover
        shadowOf(analyser).setGattConnectionInterceptor { gatt ->
            val shadowGatt = Shadow.extract<ShadowBluetoothGatt>(gatt)
            shadowGatt.addDiscoverableService(kane.service)
            shadowGatt.gattCallback = kane.link(shadowGatt.gattCallback)
            thread { shadowGatt.gattCallback.onConnectionStateChange(gatt, 0, BluetoothProfile.STATE_CONNECTED) }
        }

        val screen = MeasurementScreen(rule, orderId)
        // the settings' device is Kane; the screen lists the devices and the user taps "Kane"
        val kaneStart = screen.measure(KaneCommunicatorActivity::class.java, MeasurementDevice.KANE)

        val kaneScreen = Robolectric.buildActivity(KaneCommunicatorActivity::class.java, kaneStart).setup()
        // the analyser advertises its name; the app's scan finds it
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        rule.stepUntil("scanning") { scanner.scanCallbacks.isNotEmpty() }
        val name = kane.name.toByteArray()
        val advertised = byteArrayOf((name.size + 1).toByte(), 0x09) + name
        val record = ScanRecord::class.java.getDeclaredMethod("parseFromBytes", ByteArray::class.java)
            .invoke(null, advertised) as ScanRecord
        @Suppress("DEPRECATION")
        scanner.scanCallbacks.single().onScanResult(1, ScanResult(analyser, record, -50, 0L))

        rule.stepUntil("readings shown", 30_000) { rule.shows("T_Flue: 152.3", substring = true) }
        rule.onNodeWithText("CONFIRM").performClick()
        val done = shadowOf(kaneScreen.get())
        assertEquals(Activity.RESULT_OK, done.resultCode)
        assertEquals(listOf("GP9", "CR1", "CR2", "CR5", "GP1", "GP2", "MM1", "MM2", "MM3", "MM7", "MM11", "MM13", "MM17"),
            kane.commands.take(13))
        kaneScreen.pause().stop().destroy()
        screen.handBack(kaneStart, done)

        val stored = screen.saved()
        assertEquals(4.6, stored.o2!!, 0.0)
        assertEquals(152.3, stored.rookgasTemperatuur!!, 0.0)
        assertEquals(134.0, stored.nettoGasTemperatuur!!, 0.001)
        assertEquals(readAt, stored.datumMeting!!.toDate())
    }
}
