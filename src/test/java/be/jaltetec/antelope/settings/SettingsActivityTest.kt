/*
 * Tests the settings screen, launched by createAndroidComposeRule, on a screen tall enough to show
 * every row. until pumps snapshot notifications, frames and the main looper before each check.
 * open waits for the first row, and tap clicks a label. enterPassword answers the platform
 * AlertDialog that export and import show, finding its field by walking the view tree. Results are
 * read from shared preferences keyed by string resources, started intents, realm files in external
 * and internal storage, and the stub server with the realm's parameters.
 */
package be.jaltetec.antelope.settings

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.Lifecycle
import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.R
import be.jaltetec.antelope.RealmConfigurationProvider
import be.jaltetec.antelope.StubServer
import be.jaltetec.antelope.login.Login
import be.jaltetec.antelope.login.LoginRepository
import be.jaltetec.antelope.parameter.Parameter
import be.jaltetec.antelope.shows
import be.jaltetec.antelope.stepUntil
import be.jaltetec.antelope.utils.extensions.getSharedPreference
import be.jaltetec.antelope.utils.extensions.paramModel
import be.jaltetec.measurements.base.MeasurementDevice
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

/** A tall screen holds every row, so no row has to be scrolled to while the clock is paused. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class SettingsActivityTest {
    /**
     * The rule launches SettingsActivity before each test and exposes it as rule.activity.
     */
    @get:Rule
    val rule = createAndroidComposeRule<SettingsActivity>()

    private fun text(id: Int) = rule.activity.getString(id)
    /**
     * Reads the preference whose key is the given string resource; null while unset.
     */
    private fun pref(id: Int) = rule.activity.getSharedPreference().getString(text(id), null)

    /**
     * stepUntil, after letting animations run out on the paused clock: a dialog that is still
     * animating keeps a layout pending, and Compose never gets idle while its clock stands still.
     * State written outside Compose (a lifecycle observer) is announced by hand: the process-wide
     * announcer Compose starts once may still be bound to an earlier test's main thread.
     */
    private fun until(what: String, done: () -> Boolean) = rule.stepUntil(what) {
        // Each of the 30 rounds sends pending snapshot changes, advances the paused clock one
        // frame and drains the main looper; only then is done checked, and stepUntil repeats the
        // whole attempt.
        repeat(30) {
            Snapshot.sendApplyNotifications()
            rule.mainClock.advanceTimeByFrame()
            shadowOf(Looper.getMainLooper()).idle()
        }
        done()
    }

    private fun open() = until("settings shown") { rule.shows(text(R.string.pref_link_testo_title)) }

    private fun tap(label: String) = rule.onNodeWithText(label).performClick()

    /** Answers the password dialog of export/import. */
    private fun enterPassword(password: String) {
        // Waits until a dialog is showing before its field is filled.
        until("password asked") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The dialog's text field is found by a recursive search of its decor view.
        editText(dialog.window!!.decorView)!!.setText(password)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle() // the dialog hands the click on through its handler
        // Clearing the recorded dialogs makes the next enterPassword wait for a new dialog instead
        // of reading this one.
        ShadowAlertDialog.reset()
    }

    /**
     * A depth-first search that returns the first EditText it meets, or null if the tree holds
     * none.
     */
    private fun editText(view: View): EditText? = view as? EditText
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { editText(group.getChildAt(it)) } }

    @Test
    fun choosingAHotspotDeviceStoresItsKeyAndItsHotspotAndTheUrlIsEditedAndAnotherDeviceClearsTheHotspot() {
        open()
        tap(text(R.string.pref_link_testo_title))
        until("hotspot device listed") { rule.shows(MeasurementDevice.TESTO_300_HOT.description) }
        rule.onNodeWithText(MeasurementDevice.TESTO_300_HOT.description).performClick()

        until("device number asked") { rule.shows(text(R.string.settings_hotspot_device_number)) }
        // The device number entered here reappears in the hotspot name the test expects to be
        // stored.
        rule.onNodeWithText(text(R.string.settings_hotspot_device_number)).performTextReplacement("123")
        rule.onNodeWithText(text(R.string.save)).performClick()
        until("hotspot shown") { rule.shows("testo 300 (123)") && rule.shows("testo300") }
        assertEquals(MeasurementDevice.TESTO_300_HOT.value, pref(R.string.pref_link_testo_key))
        assertEquals("testo 300 (123)", pref(R.string.pref_ssid_testo))
        assertEquals("testo300", pref(R.string.pref_pass_testo))
        assertTrue(rule.shows(MeasurementDevice.TESTO_300_HOT.description))

        // A long press on the URL row opens its edit dialog.
        rule.onNodeWithText(text(R.string.pref_link_testo_url_title)).performTouchInput { longClick() }
        until("url dialog") { rule.shows(text(R.string.ok)) }
        // The dialog's only editable node is found by its set-text action.
        rule.onNode(hasSetTextAction()).performTextReplacement("http://127.0.0.1:8080/")
        rule.onNodeWithText(text(R.string.ok)).performClick()
        until("url shown") { rule.shows("http://127.0.0.1:8080/") }
        assertEquals("http://127.0.0.1:8080/", pref(R.string.pref_link_testo_url))

        tap(text(R.string.pref_link_testo_title))
        until("other device listed") { rule.shows(MeasurementDevice.KANE.description) }
        rule.onNodeWithText(MeasurementDevice.KANE.description).performClick()
        // Only the screen is checked for the cleared hotspot here, not the stored preferences.
        until("hotspot cleared from the screen") { !rule.shows("testo 300 (123)") && !rule.shows("testo300") }
    }

    @Test
    fun feedbackWritesASupportMailAndFaqOpensTheSupportSite() {
        open()
        tap(text(R.string.pref_about_feedback_title))
        // Feedback starts a chooser that wraps the send intent, which is unpacked from
        // EXTRA_INTENT.
        val chooser = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The untyped getParcelableExtra is deprecated on newer platform levels, hence the
        // suppression.
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals(listOf("support@vendor.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        // The mail body must include the notice that asks the user to keep it.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains(text(R.string.pref_about_feedback_no_remove)))

        tap("FAQ")
        val faq = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, faq.action)
        assertEquals("https://support.vendor.example", faq.dataString)
    }

    @Test
    fun exportAndImportOfTheDatabaseNeedThePassword() {
        open()
        // This one external folder is both the export target and the import source.
        val folder = rule.activity.getExternalFilesDir("realm")!!
        val export = File(folder, "export.realm")
        tap("Export DB")
        // A wrong password must leave no export file behind.
        enterPassword("wrong")
        assertFalse(export.exists())

        tap("Export DB")
        enterPassword("PASSWORD_PLACEHOLDER")
        // The export must match the live realm file byte for byte.
        assertArrayEquals(File(RealmConfigurationProvider.realmConfig.path).readBytes(), export.readBytes())

        val imported = File(rule.activity.filesDir, "default.realm")
        // The export is copied to import.realm so the import has a file to read.
        export.copyTo(File(folder, "import.realm"))
        tap("Import DB")
        enterPassword("wrong")
        // A wrong password must leave the internal default.realm absent.
        assertFalse(imported.exists())
        tap("Import DB")
        enterPassword("PASSWORD_PLACEHOLDER")
        assertArrayEquals(export.readBytes(), imported.readBytes())
    }

    @Test
    fun refreshParametersActivatesTheLoginAndStoresTheTicketParameters() {
        StubServer().use { stub ->
            val realm = DefaultRealmProvider().openRealm()
            runBlocking {
                // Only API_URL is stored here, unlike the push-message tests, which also set
                // OCTOPUS_URL.
                realm.paramModel().save(listOf(Parameter(Parameter.API_URL.toLong(), stub.url)))
                LoginRepository.saveLogin(Login().apply { user = "39012"; password = "heating"; token = "fb-1" })
            }
            open()
            tap("Refresh parameters")

            until("parameters reported") { stub.received("data").contains("paramreport") }
            // The parameter is polled separately, because its storing may finish after the report
            // has reached the stub.
            until("parameter stored") { realm.paramModel().getParameter(15)?.value == "admin" }
            val login = LoginRepository.getLogin()!!
            assertEquals("39012", login.user)
            // The stub's state must hold the authKey the activation gave the stored login.
            assertTrue(File(stub.data, "state.json").readText().contains(login.authKey!!))
            realm.close()
        }
    }

    @Test
    fun integrationStatusFollowsTheMeasuringApp() {
        open()
        // At the start the measuring app is not installed, so the row offers to install it.
        until("app missing") { rule.shows(text(R.string.settings_missing_click_to_install)) }
        tap(text(R.string.settings_missing_click_to_install))
        // The install link opens the store's details page for that package.
        assertEquals("market://details?id=be.instamobile.panda", shadowOf(rule.activity).nextStartedActivity.dataString)

        // Installing the package in the shadow package manager changes what the screen finds only
        // once it checks again.
        shadowOf(rule.activity.packageManager).installPackage(PackageInfo().apply { packageName = "be.instamobile.panda" })
        // Stepping back to STARTED and then to RESUMED runs a resume, which makes the screen check
        // for the app again.
        rule.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
        rule.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        until("app installed") { rule.shows(text(R.string.settings_ok)) }
    }
}
