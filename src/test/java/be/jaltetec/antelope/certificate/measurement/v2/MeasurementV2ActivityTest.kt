package be.jaltetec.antelope.certificate.measurement.v2

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.certificate.Certification
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.measurement.Measurement
import be.jaltetec.antelope.order.Order
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import io.realm.kotlin.ext.realmListOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MeasurementV2ActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /** One Flemish order with one boiler and one measurement whose CO2 limit is 10. */
    private fun launch(orderId: Long, manual: Boolean = false): ActivityScenario<MeasurementV2Activity> {
        // The third argument is `pre`; only a manual (manueel) measurement has enabled fields.
        val measurement = Measurement(1, 1, true, "INIT").apply { id = orderId * 10; grensCO2 = "<= 10"; manueel = manual }
        val order = Order().apply {
            id = orderId; number = "M-$orderId"
            certification = Certification().apply {
                id = orderId; this.orderId = orderId; gewest = "V"
                ketels = realmListOf(Boiler(1).apply { id = orderId; measurements = realmListOf(measurement) })
            }
        }
        DefaultRealmProvider().openRealm().writeBlocking { copyToRealm(order, UpdatePolicy.ALL) }
        val intent = Intent(ApplicationProvider.getApplicationContext(), MeasurementV2Activity::class.java)
            .putExtra("ORDER_ID", orderId)
        return ActivityScenario.launch(intent)
    }

    private fun stored(orderId: Long) = DefaultRealmProvider().openRealm()
        .query<Order>("id == $0", orderId).first().find()!!.certification!!.ketels[0].measurements[0]!!

    @Test
    fun typingACo2AboveItsLimitMarksItNotOkAndSavesIt() {
        val scenario = launch(801, manual = true)
        rule.onAllNodes(hasTestTag("DoubleOutlinedTextFieldInternal") and isEnabled() and hasText("CO2", substring = true))[0]
            .performTextInput("12")
        rule.waitForIdle()
        scenario.onActivity { runBlocking { it.vm.saveInformation() } }
        val measurement = stored(801)
        assertEquals(12.0, measurement.co2!!, 0.0)
        assertFalse(measurement.okCO2)
    }

    @Test
    fun skippingAnEmptyMeasurementMarksItSkipped() {
        val scenario = launch(802)
        rule.waitForIdle()
        scenario.onActivity {
            val vm = it.vm as MeasurementV2ViewModel
            it.processChoice(1, vm.currentBoiler.value, 0)
            runBlocking { vm.saveInformation() }
        }
        assertTrue(stored(802).overgeslaan)
    }

    @Test
    fun aDeviceScreensReadingsComeBackIntoTheColumn() {
        val scenario = launch(803)
        rule.waitForIdle()
        scenario.onActivity { activity ->
            // the launcher the device screens are started with
            @Suppress("UNCHECKED_CAST")
            val launcher = MeasurementV2Activity::class.java.getDeclaredField("resultLauncher")
                .apply { isAccessible = true }.get(activity) as ActivityResultLauncher<Intent>
            launcher.launch(Intent("device.screen"))
            val started = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(
                started.intent, Activity.RESULT_OK,
                Intent().putExtra("MEASUREMENTS", "2003;%;O2;5,2\r\n1101;°C;T_Flue;150")
            )
        }
        rule.waitForIdle()
        scenario.onActivity { runBlocking { it.vm.saveInformation() } }
        val measurement = stored(803)
        assertEquals(5.2, measurement.o2!!, 0.0)
        assertEquals(150.0, measurement.rookgasTemperatuur!!, 0.0)
    }
}
