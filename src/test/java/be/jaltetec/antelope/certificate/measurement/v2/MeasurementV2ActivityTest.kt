/*
 * Robolectric tests of the V2 measurement screen, each on its own order id so saved measurements
 * do not mix. Input arrives in three ways: typed into Compose text fields, fed as a fake device
 * result through the activity's private result launcher, or pushed by direct calls on the activity
 * and its MeasurementV2ViewModel. Each test then reads back what was saved or stored. The launcher
 * is reached by reflection, so renaming the resultLauncher field breaks those tests.
 */
package be.jaltetec.antelope.certificate.measurement.v2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.requestFocus
import androidx.test.core.app.ApplicationProvider
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.measurement.testo300ble.Testo300LEActivity
import be.jaltetec.antelope.stepUntil
import be.jaltetec.measurements.base.MeasurementDevice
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

    /** The screen on a measurement whose CO2 limit is 10; only a manual (manueel) one has enabled fields. */
    private fun launch(orderId: Long, manual: Boolean = false) =
        MeasurementScreen(rule, orderId) { grensCO2 = "<= 10"; manueel = manual }

    @Test
    fun typingACo2AboveItsLimitMarksItNotOkAndSavesIt() {
        // With the limit "<= 10" from launch, the typed 12 falls outside it, so okCO2 must come
        // back false.
        val screen = launch(801, manual = true)
        // Index 0 takes the first enabled field whose text contains CO2; because matching is by
        // substring, another enabled field earlier in the tree with those letters in its label
        // would shift this pick.
        rule.onAllNodes(hasTestTag("DoubleOutlinedTextFieldInternal") and isEnabled() and hasText("CO2", substring = true))[0]
            .performTextInput("12")
        // The value is compared with delta 0.0, so the text "12" must end up as exactly 12.0.
        val measurement = screen.saved()
        assertEquals(12.0, measurement.co2!!, 0.0)
        assertFalse(measurement.okCO2)
    }

    @Test
    fun skippingAnEmptyMeasurementMarksItSkipped() {
        val screen = launch(802)
        screen.scenario.onActivity {
            val vm = it.vm as MeasurementV2ViewModel
            // Choice 1 on column 0 of the current boiler is the input this test expects to mark
            // the empty measurement as skipped.
            it.processChoice(1, vm.currentBoiler.value, 0)
            // runBlocking waits for the suspend save to finish inside onActivity, so stored()
            // afterwards sees the committed flag.
            runBlocking { vm.saveInformation() }
        }
        assertTrue(screen.stored().overgeslaan)
    }

    @Test
    fun aDeviceScreensReadingsComeBackIntoTheColumn() {
        val screen = launch(803)
        screen.scenario.onActivity { activity ->
            // the launcher the device screens are started with
            @Suppress("UNCHECKED_CAST")
            val launcher = MeasurementV2Activity::class.java.getDeclaredField("resultLauncher")
                .apply { isAccessible = true }.get(activity) as ActivityResultLauncher<Intent>
            // Robolectric records the started intent rather than resolving it, so any action works
            // here; only the recorded request matters.
            launcher.launch(Intent("device.screen"))
            val started = shadowOf(activity).nextStartedActivityForResult
            // receiveResult matches the recorded intent to its request, so the launcher's callback
            // parses MEASUREMENTS: two CRLF-separated rows of four semicolon fields, the value
            // last and written with a decimal comma, expected to land as O2 5.2 and flue
            // temperature 150.
            shadowOf(activity).receiveResult(
                started.intent, Activity.RESULT_OK,
                Intent().putExtra("MEASUREMENTS", "2003;%;O2;5,2\r\n1101;°C;T_Flue;150")
            )
        }
        val measurement = screen.saved()
        assertEquals(5.2, measurement.o2!!, 0.0)
        assertEquals(150.0, measurement.rookgasTemperatuur!!, 0.0)
    }

    @Test
    fun anEmptyO2UnderALimitIsNotMarkedOutOfItWhenTheLimitsAreChecked() {
        // No launch helper here: CO2 is preset to 9.0 and only an O2 limit is given, leaving o2
        // empty.
        val screen = MeasurementScreen(rule, 804) { co2 = 9.0; grensO2 = "<= 20" }
        screen.scenario.onActivity {
            val vm = it.vm as MeasurementV2ViewModel
            // next() runs the limit check for column 0; an empty O2 must not count as outside "<=
            // 20", so okO2 stays true.
            it.next(vm.currentBoiler.value, 0, vm)
        }
        assertTrue(screen.saved().okO2)
    }

    @Test
    fun theBleScreenStartsOnceTheBluetoothPermissionsAreGranted() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // commit() writes the preference synchronously, before the activity reads which device to
        // use.
        app.getSharedPreferences("instacert", Context.MODE_PRIVATE).edit()
            .putString(app.getString(R.string.pref_link_testo_key), MeasurementDevice.TESTO_300_BLE.value).commit()
        val screen = launch(805)
        // measure() is expected to ask for permissions first; the device screen must only start
        // after the grant below.
        screen.measure()
        screen.scenario.onActivity {
            val asked = shadowOf(it).lastRequestedPermission
            // Permissions are granted in the application shadow as well as in the reported result,
            // so a recheck of the real permission state agrees with the callback's array.
            shadowOf(app).grantPermissions(*asked.requestedPermissions)
            it.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        }
        // nextStartedActivityForResult removes the entry it returns, so each pass looks only at
        // starts not yet seen until one names Testo300LEActivity.
        rule.stepUntil("BLE screen started") {
            var started: String? = null
            screen.scenario.onActivity { started = shadowOf(it).nextStartedActivityForResult?.intent?.component?.className }
            started == Testo300LEActivity::class.java.name
        }
    }

    @Test
    fun aReadingLandsInTheColumnWhoseFieldTookTheFocus() {
        // Two manual columns give two enabled CO2 fields; index 1 below focuses the second.
        val screen = MeasurementScreen(rule, 806, columns = 2) { manueel = true }
        rule.onAllNodes(hasTestTag("DoubleOutlinedTextFieldInternal") and isEnabled() and hasText("CO2", substring = true))[1]
            .requestFocus()
        // waitForIdle lets the focus change settle before the result arrives, since the reading
        // must follow whichever column held focus.
        rule.waitForIdle()
        screen.scenario.onActivity { activity ->
            @Suppress("UNCHECKED_CAST")
            val launcher = MeasurementV2Activity::class.java.getDeclaredField("resultLauncher")
                .apply { isAccessible = true }.get(activity) as ActivityResultLauncher<Intent>
            launcher.launch(Intent("device.screen"))
            val started = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("MEASUREMENTS", "2003;%;O2;5,2"))
        }
        // saved() runs first for its effect; stored(1) then reads the second column, where the O2
        // reading should be.
        screen.saved()
        assertEquals(5.2, screen.stored(1).o2!!, 0.0)
    }
}
