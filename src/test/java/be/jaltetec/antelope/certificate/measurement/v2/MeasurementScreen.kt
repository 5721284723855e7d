package be.jaltetec.antelope.certificate.measurement.v2

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.certificate.Certification
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.measurement.Measurement
import be.jaltetec.antelope.order.Order
import be.jaltetec.antelope.stepUntil
import be.jaltetec.measurements.base.MeasurementDevice
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import io.realm.kotlin.ext.realmListOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowAlertDialog

/** One Flemish order with one boiler and one measurement (or [columns] of them), stored, and the measurement screen started on it. */
internal class MeasurementScreen(
    private val rule: ComposeTestRule,
    private val orderId: Long,
    columns: Int = 1,
    measurement: Measurement.() -> Unit = {}
) {
    val scenario: ActivityScenario<MeasurementV2Activity>

    init {
        val initial = Measurement(1, 1, true, "INIT").apply { id = orderId * 10 }.apply(measurement)
        val order = Order().apply {
            id = orderId; number = "M-$orderId"
            certification = Certification().apply {
                id = orderId; this.orderId = this@MeasurementScreen.orderId; gewest = "V"
                ketels = realmListOf(Boiler(1).apply { id = orderId; measurements = realmListOf(initial) })
                (1 until columns).forEach { ketels[0].measurements.add(Measurement(it + 1, it, false, "M$it").apply { id = orderId * 10 + it }.apply(measurement)) }
            }
        }
        DefaultRealmProvider().openRealm().writeBlocking { copyToRealm(order, UpdatePolicy.ALL) }
        scenario = ActivityScenario.launch(
            Intent(ApplicationProvider.getApplicationContext(), MeasurementV2Activity::class.java).putExtra("ORDER_ID", orderId)
        )
        rule.waitForIdle()
    }

    /** "measure" with the device of the settings; where the screen lists the devices, the user taps [device]'s row. */
    fun measure(device: MeasurementDevice? = null) {
        scenario.onActivity { it.processChoice(0, (it.vm as MeasurementV2ViewModel).currentBoiler.value, 0) }
        rule.waitForIdle()
        if (device != null) {
            val list = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
            list.clickOnItem(list.items.indexOf(device.description))
        }
    }

    /** [measure]: the screen must start [deviceScreen] for a result; gives its intent. */
    fun measure(deviceScreen: Class<out Activity>, device: MeasurementDevice? = null): Intent {
        measure(device)
        var started: Intent? = null
        rule.stepUntil("${deviceScreen.simpleName} started") {
            scenario.onActivity { started = shadowOf(it).nextStartedActivityForResult?.intent }
            started != null
        }
        assertEquals(deviceScreen.name, started!!.component!!.className)
        return started!!
    }

    /** The device screen that [started] opened hands its result back to the measurement screen. */
    fun handBack(started: Intent, device: ShadowActivity) =
        scenario.onActivity { shadowOf(it).receiveResult(started, device.resultCode, device.resultIntent) }

    /** The screen saves; gives the measurement as stored. */
    fun saved(): Measurement {
        rule.waitForIdle()
        scenario.onActivity { runBlocking { it.vm.saveInformation() } }
        return stored()
    }

    fun stored(column: Int = 0): Measurement = DefaultRealmProvider().openRealm()
        .query<Order>("id == $0", orderId).first().find()!!.certification!!.ketels[0].measurements[column]!!
}
