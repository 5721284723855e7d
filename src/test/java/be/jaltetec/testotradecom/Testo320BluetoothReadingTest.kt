package be.jaltetec.testotradecom

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.ListView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.Certification
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.measurement.Measurement
import be.jaltetec.antelope.certificate.measurement.v2.MeasurementV2Activity
import be.jaltetec.antelope.certificate.measurement.v2.MeasurementV2ViewModel
import be.jaltetec.antelope.order.Order
import devices.testo.Testo320BluetoothDevice
import devices.testo.Testo320Reading
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import io.realm.kotlin.ext.realmListOf
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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

        val measurement = Measurement(1, 1, true, "INIT").apply { id = orderId * 10 }
        DefaultRealmProvider().openRealm().writeBlocking {
            copyToRealm(Order().apply {
                id = orderId; number = "M-$orderId"
                certification = Certification().apply {
                    id = orderId; this.orderId = this@Testo320BluetoothReadingTest.orderId; gewest = "V"
                    ketels = realmListOf(Boiler(1).apply { id = orderId; measurements = realmListOf(measurement) })
                }
            }, UpdatePolicy.ALL)
        }
        val scenario = ActivityScenario.launch<MeasurementV2Activity>(
            Intent(app, MeasurementV2Activity::class.java).putExtra("ORDER_ID", orderId))
        rule.waitForIdle()

        // "measure" on the screen: it starts MeasureActivity for a result
        lateinit var screen: Activity
        scenario.onActivity {
            screen = it
            it.processChoice(0, (it.vm as MeasurementV2ViewModel).currentBoiler.value, 0)
        }
        rule.waitForIdle()
        val measureStart = shadowOf(screen).nextStartedActivityForResult
        assertEquals(MeasureActivity::class.java.name, measureStart.intent.component!!.className)

        Testo320BluetoothDevice(
            socket.outputStreamSink, socket.inputStreamFeeder, serial = 12345678, fuelId = 95,
            readings = listOf(
                Testo320Reading(0x0901, 0x82, 1, 5.2f), // O2 %
                Testo320Reading(0x0101, 0x01, 1, 148.5f), // flue gas temperature °C
            ),
        ).use { device ->
            val measure = Robolectric.buildActivity(MeasureActivity::class.java, measureStart.intent).setup()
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
            shadowOf(screen).receiveResult(measureStart.intent, done.resultCode, done.resultIntent)
        }
        rule.waitForIdle()
        scenario.onActivity { runBlocking { it.vm.saveInformation() } }
        val stored = DefaultRealmProvider().openRealm().query<Order>("id == $0", orderId).first().find()!!
            .certification!!.ketels[0].measurements[0]!!
        assertEquals(5.2, stored.o2!!, 0.0)
        assertEquals(148.5, stored.rookgasTemperatuur!!, 0.0)
    }
}
