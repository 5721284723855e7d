/*
 * The three tests share one setup path. bluetoothReady grants the permissions and switches on
 * location, Bluetooth LE and the adapter. analyserAt registers a remote device whose GATT
 * connection the shadow answers. advertise feeds a scan result into the callback the app
 * registered. The first test goes through the measurement screen and back, the second taps measure
 * before the device is found, and the third drives Testo300BLECommunicator alone against a
 * connection that fails. waitFor polls each condition while draining the main looper, because
 * connection callbacks come from other threads.
 */
package be.jaltetec.antelope.certificate.measurement.testo300ble

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.measurement.v2.MeasurementScreen
import be.jaltetec.measurements.base.MeasurementDevice
import be.jaltetec.measurements.base.MeasurementReadingStatus
import be.jaltetec.measurements.testo.Testo300BLECommunicator
import devices.testo.Testo300BleDevice
import devices.testo.TestoReading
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
 * The Testo 300 BLE job: the measurement screen (device key "6") starts Testo300LEActivity, whose
 * view model scans, connects and reads the channel characteristics through RxAndroidBle (on
 * Robolectric's Bluetooth LE shadows, with a stand-in Testo 300 on the GATT link); confirming hands
 * the JSON back and the readings land in the order's Measurement.
 */
@RunWith(RobolectricTestRunner::class)
class Testo300BleReadingTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Only the first test uses this id, as the order that MeasurementScreen stores and opens.
     */
    private val orderId = 921L

    @Test
    fun readingsOfTheBleDeviceLandInTheMeasurement() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Storing this device's value under the linked-Testo key makes measure() without a device
        // use this analyser. commit writes synchronously, so the setting is in place before the
        // screen starts.
        app.getSharedPreferences("instacert", Context.MODE_PRIVATE).edit()
            .putString(app.getString(R.string.pref_link_testo_key), MeasurementDevice.TESTO_300_BLE.value).commit()
        val adapter = bluetoothReady()

        val testo = Testo300BleDevice(
            name = "T300 63001234", serial = "63001234", lastServiceData = "2024-01-10",
            readings = listOf(
                TestoReading("O2", "O2", "%", "UNIT_PERCENT", 4.9, "2024-03-05T10:15:30"),
                TestoReading("FT", "T_Flue", "°C", "UNIT_CELSIUS", 147.6, "2024-03-05T10:15:30"),
                TestoReading("CO2", "CO2", "%", "UNIT_PERCENT", 9.1, "2024-03-05T10:15:30"),
            ),
        )
        // The device's three readings become the three channels and the values asserted at the
        // end.
        val analyser = analyserAt(adapter, "D8:3A:DD:63:00:12", testo)

        val screen = MeasurementScreen(rule, orderId)
        // measure asserts that Testo300LEActivity was started for a result and returns the intent
        // that start carried.
        val bleStart = screen.measure(Testo300LEActivity::class.java)

        // The started activity is only recorded, so Robolectric builds the BLE screen from that
        // intent.
        val bleScreen = Robolectric.buildActivity(Testo300LEActivity::class.java, bleStart).setup()
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        // The advertisement must come after the app's scan has registered its callback; single()
        // fails if more than one callback is registered.
        waitFor("scanning") { scanner.scanCallbacks.isNotEmpty() }
        advertise(scanner.scanCallbacks.single(), analyser, testo)

        val channels = bleScreen.get().findViewById<RecyclerView>(R.id.rvMeasurementChannels)
        // Three channels, one per reading, show that connecting, service discovery and the reads
        // all completed.
        waitFor("channels shown") { channels.adapter?.itemCount == 3 }
        // Confirm must finish with RESULT_OK; the shadow keeps the result code and data for the
        // hand-back below.
        bleScreen.get().findViewById<View>(R.id.bConfirm).performClick()
        val done = shadowOf(bleScreen.get())
        assertEquals(Activity.RESULT_OK, done.resultCode)
        bleScreen.pause().stop().destroy()
        // handBack delivers the recorded result to the measurement screen as the answer to the
        // request that bleStart belonged to.
        screen.handBack(bleStart, done)

        // saved runs the screen's save and returns the first column's measurement from the Realm.
        val stored = screen.saved()
        // A delta of 0.0 requires exact values: O2 and CO2 carry over directly, and the flue
        // temperature lands in rookgasTemperatuur.
        assertEquals(4.9, stored.o2!!, 0.0)
        assertEquals(9.1, stored.co2!!, 0.0)
        assertEquals(147.6, stored.rookgasTemperatuur!!, 0.0)
    }

    @Test
    fun measureTappedBeforeTheLinkIsUpLeavesTheReadingsComing() {
        val adapter = bluetoothReady()
        val testo = Testo300BleDevice(
            name = "T300 63005678", serial = "63005678", lastServiceData = "2024-01-10",
            readings = listOf(TestoReading("O2", "O2", "%", "UNIT_PERCENT", 4.9, "2024-03-05T10:15:30")),
        )
        val analyser = analyserAt(adapter, "D8:3A:DD:63:00:56", testo)

        // Here the BLE screen is built without an intent and no order is stored, so only its own
        // scan and read path runs.
        val bleScreen = Robolectric.buildActivity(Testo300LEActivity::class.java).setup()
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        waitFor("scanning") { scanner.scanCallbacks.isNotEmpty() }
        // the technician taps "measure" while the app is still looking for the analyser
        bleScreen.get().findViewById<View>(R.id.bMeasure).performClick()
        // The advertisement arrives only after measure was tapped, so the readings must still
        // appear once the link comes up.
        advertise(scanner.scanCallbacks.single(), analyser, testo)

        val channels = bleScreen.get().findViewById<RecyclerView>(R.id.rvMeasurementChannels)
        // One channel, matching the single reading, shows that the early tap did not stop the
        // read.
        waitFor("channels shown") { channels.adapter?.itemCount == 1 }
        bleScreen.pause().stop().destroy()
    }

    @Test
    fun anAnalyserOutOfRangeIsReportedAsAConnectionFailure() {
        val adapter = bluetoothReady()
        // analyserAt is not used here, so no service is ever made discoverable on this device.
        val testo = Testo300BleDevice(name = "T300 ecom 63009012", serial = "63009012", lastServiceData = "2024-01-10", readings = listOf())
        val analyser = adapter.getRemoteDevice("D8:3A:DD:63:00:90")
        shadowOf(analyser).setName(testo.name)
        // out of range: the first attempt ends with the generic GATT error, the retry is still pending
        var attempts = 0
        // The interceptor runs on each connection attempt. attempts++ == 0 compares before
        // incrementing, so only the first attempt gets the disconnect with status 133, and later
        // attempts get no callback at all.
        shadowOf(analyser).setGattConnectionInterceptor { gatt ->
            if (attempts++ == 0) thread {
                // The callback is sent from a new thread, so it does not run inside the connect
                // call that triggered the interceptor.
                Shadow.extract<ShadowBluetoothGatt>(gatt).gattCallback.onConnectionStateChange(gatt, 133, BluetoothProfile.STATE_DISCONNECTED)
            }
        }
        val told = mutableListOf<MeasurementReadingStatus>()
        // The communicator reports statuses through this lambda; both the lambda and the wait
        // below lock on told, because reports can arrive on threads other than the test's.
        val communicator = Testo300BLECommunicator(ApplicationProvider.getApplicationContext()) { synchronized(told) { told += it } }
        // connect starts the scan whose single callback the advertisement below answers.
        communicator.connect()
        advertise(shadowOf(adapter.bluetoothLeScanner).scanCallbacks.single(), analyser, testo)

        // Passes as soon as ConnectingFailure is among the reported statuses, whatever was
        // reported before it.
        waitFor("failure reported") { synchronized(told) { MeasurementReadingStatus.ConnectingFailure in told } }
        communicator.disconnect()
    }

    /**
     * Grants the Bluetooth and location permissions, turns location on, declares the Bluetooth LE
     * feature and enables the adapter; the returned adapter is the one whose scanner the tests
     * inspect.
     */
    private fun bluetoothReady(): BluetoothAdapter {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        shadowOf(adapter).setEnabled(true)
        return adapter
    }

    /** The analyser at [address]; the link comes up when the app connects, with its service there to discover. */
    private fun analyserAt(adapter: BluetoothAdapter, address: String, testo: Testo300BleDevice): BluetoothDevice {
        // getRemoteDevice gives the device that the scan result will carry; its shadow holds the
        // name and the connection behaviour.
        val analyser = adapter.getRemoteDevice(address)
        shadowOf(analyser).setName(testo.name)
        // Runs each time the app connects: the device's service is first added for discovery, then
        // the connected state is reported from another thread.
        shadowOf(analyser).setGattConnectionInterceptor { gatt ->
            val shadowGatt = Shadow.extract<ShadowBluetoothGatt>(gatt)
            // The service is added before the connected callback is sent, so it is already present
            // when discovery follows the connection.
            shadowGatt.addDiscoverableService(testo.service)
            thread { shadowGatt.gattCallback.onConnectionStateChange(gatt, 0, BluetoothProfile.STATE_CONNECTED) }
        }
        return analyser
    }

    /** The device advertises the Testo 300 service; the app's scan finds it. */
    private fun advertise(callback: ScanCallback, analyser: BluetoothDevice, testo: Testo300BleDevice) {
        // Kotlin's toByteArray encodes the name as UTF-8 by default.
        val name = testo.name.toByteArray()
        // The byte before the name counts the name plus one; for the 13-byte name T300 63001234 it
        // is 14.
        val advertised = byteArrayOf(2, 0x01, 0x06, 3, 0x03, 0x00, 0x20, (name.size + 1).toByte(), 0x09) + name
        // parseFromBytes is reached through reflection and invoked with a null receiver as a
        // static method, because ScanRecord has no public way to build a record.
        val record = ScanRecord::class.java.getDeclaredMethod("parseFromBytes", ByteArray::class.java)
            .invoke(null, advertised) as ScanRecord
        // The deprecated ScanResult constructor takes the device, the record, an RSSI of -50 and a
        // timestamp of 0.
        @Suppress("DEPRECATION")
        callback.onScanResult(1, ScanResult(analyser, record, -50, 0L))
    }

    /**
     * Fails with the given name after 20 seconds. Each round drains the main looper, so work
     * posted to it from other threads runs, then sleeps 10 ms so those threads can progress.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "$what: not reached" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
