package be.jaltetec.testotradecom

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.measurement.v2.MeasurementScreen
import devices.testo.Testo320BluetoothDevice
import devices.testo.Testo320Reading
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import java.time.Duration

/**
 * The Testo 320/330 job over classic Bluetooth: the measurement screen (device key "5") starts
 * MeasureActivity, which has the paired instrument picked in DeviceListActivity, talks to it through
 * BluetoothHelper over the RFCOMM socket (here Robolectric's, with a stand-in Testo 320 on its
 * streams), and hands the readings back; they land in the order's Measurement.
 */
@RunWith(RobolectricTestRunner::class)
class Testo320BluetoothReadingTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val orderId = 901L

    @Test
    fun readingsOfThePairedInstrumentLandInTheMeasurement() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        app.getSharedPreferences("instacert", Context.MODE_PRIVATE).edit()
            .putString(app.getString(R.string.pref_link_testo_key), "5").commit()
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val instrument = adapter.getRemoteDevice("00:0E:EA:12:34:56")
        shadowOf(instrument).setName("T320")
        shadowOf(adapter).setBondedDevices(setOf(instrument))
        val socket = shadowOf(instrument.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")))

        val screen = MeasurementScreen(rule, orderId)

        // "measure" on the screen: it starts MeasureActivity for a result
        val measureStart = screen.measure(MeasureActivity::class.java)

        Testo320BluetoothDevice(
            socket.outputStreamSink, socket.inputStreamFeeder, serial = 12345678, fuelId = 95,
            readings = listOf(
                Testo320Reading(0x0901, 0x82, 1, 5.2f), // O2 %
                Testo320Reading(0x0101, 0x01, 1, 148.5f), // flue gas temperature °C
            ),
        ).use { device ->
            val measure = Robolectric.buildActivity(MeasureActivity::class.java, measureStart).setup()
            // no instrument stored yet: the paired devices are listed, the user picks the Testo
            val pick = shadowOf(measure.get()).nextStartedActivityForResult
            val list = Robolectric.buildActivity(DeviceListActivity::class.java, pick.intent).setup()
            val listView = list.get().findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ListView
            shadowOf(listView).performItemClick(0)
            val picked = shadowOf(list.get())
            shadowOf(measure.get()).receiveResult(pick.intent, picked.resultCode, picked.resultIntent)

            // the timer and the Bluetooth replies run on the main looper
            val until = System.currentTimeMillis() + 15_000
            while (!device.requests.contains("251d") && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
                Thread.sleep(5)
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            assertEquals(listOf("ident", "1000", "2100", "2101", "a521", "258a", "2502", "250b", "258b", "251a", "251b", "251d"),
                device.requests)

            measure.get().findViewById<android.view.View>(R.id.button2).performClick()
            val done = shadowOf(measure.get())
            assertEquals(Activity.RESULT_OK, done.resultCode)
            measure.pause().stop().destroy()
            screen.handBack(measureStart, done)
        }
        val stored = screen.saved()
        assertEquals(5.2, stored.o2!!, 0.0)
        assertEquals(148.5, stored.rookgasTemperatuur!!, 0.0)
    }

    @Test
    fun bluetoothIsSetUpOnceThePermissionsAreGrantedInTheDialog() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val measure = Robolectric.buildActivity(MeasureActivity::class.java).setup()
        // Android 12 on: the screen asks for one Bluetooth permission at a time and the user allows each
        for ((permission, code) in listOf(Manifest.permission.BLUETOOTH_CONNECT to 88, Manifest.permission.BLUETOOTH_SCAN to 666)) {
            assertEquals(permission, shadowOf(measure.get()).lastRequestedPermission.requestedPermissions.single())
            shadowOf(app).grantPermissions(permission)
            measure.get().onRequestPermissionsResult(code, arrayOf(permission), intArrayOf(PackageManager.PERMISSION_GRANTED))
        }
        // no instrument stored yet: the paired devices are listed
        assertEquals(DeviceListActivity::class.java.name, shadowOf(measure.get()).nextStartedActivityForResult.intent.component!!.className)
        measure.pause().stop().destroy()
    }

    @Test
    fun aFailedConnectionLeavesTheReplyTimeoutAtFiveSeconds() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val instrument = adapter.getRemoteDevice("00:0E:EA:12:34:57")
        shadowOf(instrument).setName("T320")
        shadowOf(adapter).setBondedDevices(setOf(instrument))
        app.getSharedPreferences(MeasureActivity.PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putString(MeasureActivity.PREFS_BT_MAC_INSTRUMENT, instrument.address).commit()
        // the stored instrument is switched off: connecting to it fails and the paired devices are listed
        instrument.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")).close()
        val measure = Robolectric.buildActivity(MeasureActivity::class.java).setup()
        var pick = shadowOf(measure.get()).nextStartedActivityForResult
        val until = System.currentTimeMillis() + 15_000
        while (pick == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
            pick = shadowOf(measure.get()).nextStartedActivityForResult
        }

        // switched on again, it is picked, connects and does not answer the ident request
        ShadowBluetoothDevice.reset()
        val list = Robolectric.buildActivity(DeviceListActivity::class.java, pick!!.intent).setup()
        val listView = list.get().findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        shadowOf(listView).performItemClick(0)
        val picked = shadowOf(list.get())
        shadowOf(measure.get()).receiveResult(pick.intent, picked.resultCode, picked.resultIntent)
        val title = measure.get().findViewById<TextView>(R.id.textDeviceName)
        while (title.text.toString() != "connected to" && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }

        // 500 ticks of 10 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("connected to", title.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("Timeout Error!", title.text.toString())
        measure.pause().stop().destroy()
        // the closed screen's timer ticks no more: no ident again, no new timeout
        shadowOf(Looper.getMainLooper()).idle()
        title.text = ""
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals("", title.text.toString())
    }
}
