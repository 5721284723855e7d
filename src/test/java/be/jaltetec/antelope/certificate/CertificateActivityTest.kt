/*
 * Drives the certificate hub screen under Robolectric with a Compose rule. The tests open orders
 * of each region and check which parts are enabled or refused, write a remark through a dialog,
 * validate with the region, and send to the stub server. Orders come from CertificateFixtures and
 * are stored before the screen launches. Tests that reach the server first start a StubServer and
 * log in through it. Every wait goes through stepUntil because the screen's clock is paused.
 * Outcomes are read back from the stored order, the latest toast or dialog, the stub's records, or
 * the next started activity.
 */
package be.jaltetec.antelope.certificate

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import be.jaltetec.antelope.R
import be.jaltetec.antelope.StubServer
import be.jaltetec.antelope.certificate.CertificateFixtures.blanco
import be.jaltetec.antelope.certificate.CertificateFixtures.context
import be.jaltetec.antelope.certificate.CertificateFixtures.flemishComplete
import be.jaltetec.antelope.certificate.CertificateFixtures.launch
import be.jaltetec.antelope.certificate.CertificateFixtures.logIn
import be.jaltetec.antelope.certificate.CertificateFixtures.save
import be.jaltetec.antelope.certificate.CertificateFixtures.stored
import be.jaltetec.antelope.certificate.address.v2.AddressV2Activity
import be.jaltetec.antelope.certificate.signature.SignatureActivity
import be.jaltetec.antelope.certificate.tv.TechnicianValidationActivity
import be.jaltetec.antelope.order.Order
import be.jaltetec.antelope.shows
import be.jaltetec.antelope.stepUntil
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class CertificateActivityTest {
    /**
     * createEmptyComposeRule launches nothing itself: each test starts the activity through
     * ActivityScenario, and the rule only finds nodes in whatever composition is showing.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun text(id: Int) = context.getString(id)

    /**
     * Waits until the remark button is composed, which is taken as the sign that the parts list is
     * shown. The caller owns the returned scenario and closes it with use.
     */
    private fun open(order: Order): ActivityScenario<CertificateActivity> =
        launch(CertificateActivity::class.java, order).also { rule.stepUntil("parts shown") { rule.shows(text(R.string.certificate_button_remark)) } }

    private fun click(label: Int) = rule.onNodeWithText(text(label)).performClick()

    /**
     * Gives the next intent the activity started, or null if there is none. Robolectric removes
     * the intent once it is read, so a second call does not see the same one.
     */
    private fun started(scenario: ActivityScenario<CertificateActivity>): android.content.Intent? {
        var intent: android.content.Intent? = null
        scenario.onActivity { intent = shadowOf(it).nextStartedActivity }
        return intent
    }

    @Test
    fun eachRegionShowsItsPartsAndOpensOnlyWhatMayOpen() {
        // Brussels: the technician comes first; until validated the other parts stay closed.
        val brussels = blanco(1000)
        open(brussels).use { scenario ->
            rule.onNodeWithText(text(R.string.certificate_button_fuel)).assertIsNotEnabled()
            rule.onNodeWithText(text(R.string.certificate_button_validation)).assertIsNotEnabled()
            click(R.string.certificate_button_address)
            // A closed part only shows a refusal toast; started() then finds no intent.
            rule.stepUntil("refusal") { ShadowToast.getTextOfLatestToast() == text(R.string.certificate_activity_open_impossible) }
            assertNull(started(scenario))
            click(R.string.certificate_button_tech)
            // The condition holds at once, so no frame is stepped and the clock is only kept
            // paused. The assertions below rely on the click having already started the activity.
            rule.stepUntil("technician part") { true }
            val intent = started(scenario)!!
            assertEquals(TechnicianValidationActivity::class.java.name, intent.component!!.className)
            // ORDER_ID carries the hub's order on to the part; the default 0 would mean the extra
            // is missing.
            assertEquals(brussels.id, intent.getLongExtra("ORDER_ID", 0))
        }
        // Wallonia: no technician part, everything opens.
        val wallonia = blanco(4000)
        open(wallonia).use { scenario ->
            assertFalse(rule.shows(text(R.string.certificate_button_tech)))
            assertFalse(rule.shows(text(R.string.certificate_button_send)))
            rule.onNodeWithText(text(R.string.certificate_button_fuel)).assertIsEnabled()
            click(R.string.certificate_button_address)
            rule.stepUntil("address part") { true }
            assertEquals(AddressV2Activity::class.java.name, started(scenario)!!.component!!.className)
        }
        // Flanders, all parts done and validated: the technician part stays closed.
        val flanders = flemishComplete("P${System.nanoTime()}").apply { certification!!.validated = true }
        save(flanders)
        open(flanders).use { scenario ->
            rule.onNodeWithText(text(R.string.certificate_button_send)).assertIsEnabled()
            click(R.string.certificate_button_tech)
            rule.stepUntil("refusal") { ShadowToast.getTextOfLatestToast() == text(R.string.certificate_activity_open_impossible_validated) }
            assertNull(started(scenario))
        }
    }

    @Test
    fun aRemarkIsWrittenAndSaved() {
        val order = blanco(9000)
        open(order).use {
            click(R.string.certificate_button_remark)
            // The remark is typed into a classic AlertDialog, not into Compose, so the test waits
            // on ShadowDialog rather than on semantics nodes.
            rule.stepUntil("remark dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            editText(dialog.window!!.decorView)!!.setText("Ketel moeilijk bereikbaar")
            // Only the positive button stores the text. The wait below reads the order back from
            // storage until the remark matches.
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            rule.stepUntil("remark saved") { stored(order.id)?.certification?.remark == "Ketel moeilijk bereikbaar" }
        }
    }

    /**
     * Searches the dialog's view tree depth first and returns the first EditText found, or null
     * when there is none.
     */
    private fun editText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editText(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun validatingWithTheRegionListsWhatIsMissingThenValidates() {
        // Validation goes through the stub, so a logged-in stub must be running before the screen
        // opens.
        StubServer().use { stub ->
            logIn(stub)
            // The technician's name is missing: the region lists it and the certificate stays unvalidated.
            val missing = flemishComplete("V${System.nanoTime()}").apply { certification!!.handtekeningInformatie!!.techniekerNaam = null }
            save(missing)
            open(missing).use {
                click(R.string.certificate_button_send)
                rule.stepUntil("validation dialog") { rule.shows(text(R.string.certificate_validate_certificate)) }
                rule.onNodeWithText(text(R.string.certificate_validate_certificate)).performClick()
                // The expected line is validation_required formatted with the signature_name
                // label.
                val listed = context.getString(R.string.validation_required, text(R.string.signature_name))
                rule.stepUntil("missing name listed") { rule.shows(listed) }
                // After the refused validation, the stored certificate remains unvalidated.
                assertFalse(stored(missing.id)!!.certification!!.validated)
            }
            // Complete: validated, saved, and the signature part opens next.
            val complete = flemishComplete("V${System.nanoTime()}")
            // This order is not saved again here, because flemishComplete already stores it.
            open(complete).use { scenario ->
                click(R.string.certificate_button_send)
                rule.stepUntil("validation dialog") { rule.shows(text(R.string.certificate_validate_certificate)) }
                rule.onNodeWithText(text(R.string.certificate_validate_certificate)).performClick()
                rule.stepUntil("validated") { rule.shows(text(R.string.validation_ok_auto)) }
                rule.stepUntil("saved as validated") { stored(complete.id)!!.certification!!.validated }
                var next: android.content.Intent? = null
                // The next started intent is read on every step because it is not known which
                // frame starts it. Each read consumes the intent, so the captured value is kept in
                // next.
                rule.stepUntil("signature opened") { scenario.onActivity { next = shadowOf(it).nextStartedActivity }; next != null }
                assertEquals(SignatureActivity::class.java.name, next!!.component!!.className)
            }
        }
    }

    @Test
    fun sendingHandsTheCertificateOverAndTheOrderLeaves() {
        StubServer().use { stub ->
            logIn(stub)
            // An unfinished certificate is refused before anything is sent.
            val unfinished = blanco(9000)
            open(unfinished).use {
                // The send action is found by its content description, not by text.
                rule.onNodeWithContentDescription(text(R.string.accessibility_certificate_accept_button)).performClick()
                rule.stepUntil("refused") { ShadowToast.getTextOfLatestToast() == text(R.string.certificate_send_information_incomplete) }
                // The refused order stays in storage.
                assertTrue(stored(unfinished.id) != null)
            }
            // A validated, signed certificate goes to the server; once accepted the order is gone.
            val serial = "S${System.nanoTime()}"
            // On top of flemishComplete, this order is validated, has a signer name and capacity
            // and a client signature image, and its signature info is marked completed.
            val signed = flemishComplete(serial).apply {
                certification!!.validated = true
                certification!!.handtekeningInformatie!!.apply {
                    naamOndertekenaar = "Peeters"; hoedanigheidOndertekenaar = "Klant"
                    handtekeningKlant = "R0lGODlhAQABAIAAAP///wAAACH5BAEAAAAALAAAAAABAAEAAAICRAEAOw=="
                    completed = true
                }
            }
            save(signed)
            open(signed).use { scenario ->
                rule.onNodeWithContentDescription(text(R.string.accessibility_certificate_accept_button)).performClick()
                // The stub records each accepted call of this kind under data. The unique serial
                // identifies this certificate among those records.
                rule.stepUntil("delivered") { serial in stub.received("data") }
                // After acceptance, the order is deleted from storage and the hub finishes.
                rule.stepUntil("order gone") { stored(signed.id) == null }
                var closing = false
                rule.stepUntil("screen closed") { scenario.onActivity { closing = it.isFinishing }; closing }
            }
            // Exactly one non-blank line in the data record means only the signed certificate was
            // sent, and the refused unfinished one never was.
            assertEquals(1, stub.received("data").lines().count { it.isNotBlank() })
        }
    }

    @Test
    fun aSendingTheServerRefusesStopsWaitingAndKeepsTheOrder() {
        StubServer().use { stub ->
            logIn(stub)
            // The account is activated on another device: the server no longer knows this ticket.
            stub.post("api/Client/Activate?clientId=39012&password=heating&firebaseId=other&newLogin=true")
            val signed = flemishComplete("R${System.nanoTime()}").apply {
                certification!!.validated = true
                certification!!.handtekeningInformatie!!.apply {
                    naamOndertekenaar = "Peeters"; hoedanigheidOndertekenaar = "Klant"
                    handtekeningKlant = "R0lGODlhAQABAIAAAP///wAAACH5BAEAAAAALAAAAAABAAEAAAICRAEAOw=="
                    completed = true
                }
            }
            save(signed)
            open(signed).use {
                rule.onNodeWithContentDescription(text(R.string.accessibility_certificate_accept_button)).performClick()
                // The rejected ticket surfaces as the generic unknown_error toast, after which the
                // hub shows its parts again.
                rule.stepUntil("refusal shown") { ShadowToast.getTextOfLatestToast() == text(R.string.unknown_error) }
                rule.stepUntil("parts shown again") { rule.shows(text(R.string.certificate_button_remark)) }
                // The refused order is still stored.
                assertTrue(stored(signed.id) != null)
            }
        }
    }

    @Test
    fun aStartWithoutAStoredErrorReportsNone() {
        StubServer().use { stub ->
            logIn(stub)
            // Removes lastError from the instacert preferences so that nothing is left from an
            // earlier test. commit writes synchronously, before the screen opens.
            context.getSharedPreferences("instacert", Context.MODE_PRIVATE).edit().remove("lastError").commit()
            open(blanco(9000)).use {
                // Waiting for this warning to reach the stub gives the screen's start time to log.
                // After that, no "Error occurred." line may be present.
                Timber.w("screen opened")
                rule.stepUntil("warning logged") { "screen opened" in stub.received("logging") }
                assertFalse("Error occurred." in stub.received("logging"))
            }
        }
    }
}
