package be.jaltetec.antelope.settings

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import be.jaltetec.antelope.R
import be.jaltetec.antelope.utils.extensions.getSharedPreference
import be.jaltetec.measurements.base.MeasurementDevice
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<SettingsActivity>()

    @Test
    fun choosingAMeasuringDeviceStoresItsKey() {
        val activity = rule.activity
        rule.onNodeWithText(activity.getString(R.string.pref_link_testo_title)).performClick()
        rule.onNodeWithText(MeasurementDevice.ECOM_B_BLE.description).performClick()

        val stored = activity.getSharedPreference().getString(activity.getString(R.string.pref_link_testo_key), null)
        assertEquals(MeasurementDevice.ECOM_B_BLE.value, stored)
        // the device row now shows the choice
        rule.onNodeWithText(MeasurementDevice.ECOM_B_BLE.description).assertExists()
    }
}
