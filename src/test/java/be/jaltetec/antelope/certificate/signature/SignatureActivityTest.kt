/*
 * Robolectric tests of SignatureActivity on orders built from the complete Flemish fixture, each
 * numbered with System.nanoTime() so orders in the shared store do not collide. validated marks
 * the certification validated, lets a test change its signature data, and saves it before launch;
 * enterSigner fills the three signer fields. The main test first shows the client pad refusing to
 * open without a start hour. It then draws a stroke on the pad dialog's SketchView, confirms it,
 * continues and checks the stored signature. The other tests reopen the start hour picker after a
 * cancel and open an order with no boilers or approval number.
 */
package be.jaltetec.antelope.certificate.signature

import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.CertificateFixtures.context
import be.jaltetec.antelope.certificate.CertificateFixtures.flemishComplete
import be.jaltetec.antelope.certificate.CertificateFixtures.launch
import be.jaltetec.antelope.certificate.CertificateFixtures.save
import be.jaltetec.antelope.certificate.CertificateFixtures.stored
import be.jaltetec.antelope.order.Order
import be.jaltetec.antelope.shows
import be.jaltetec.antelope.stepUntil
import be.jaltetec.coreviews.sketch.ImageSketchView
import jaltetec.be.view.sketch.SketchView
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class SignatureActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun text(id: Int) = context.getString(id)

    /**
     * setUp gets handtekeningInformatie after validated is set and before save, so its changes are
     * part of what the screen loads.
     */
    private fun validated(setUp: (Signature) -> Unit = {}): Order =
        flemishComplete("G${System.nanoTime()}").apply {
            certification!!.validated = true
            setUp(certification!!.handtekeningInformatie!!)
            save(this)
        }

    private fun enterSigner() {
        rule.stepUntil("signer fields") { rule.shows(text(R.string.signature_signer_name)) }
        mapOf(R.string.signature_signer_name to "Peeters", R.string.signature_signer_function to "Eigenaar",
            R.string.signature_signer_email to "klant@example.be").forEach { (label, value) ->
            // typed as a person types: the screen checks each change against what stood before it
            val field = rule.onNode(hasText(text(label)) and hasSetTextAction())
            // Typing all but the last character, then that character, gives two separate changes;
            // "Peeters" goes in as "Peeter", then "s".
            field.performTextInput(value.dropLast(1))
            field.performTextInput(value.takeLast(1))
        }
    }

    @Test
    fun theClientSignsOnceTheHoursAndSignerAreKnown() {
        // Flanders needs the start hour: without it the client's pad stays closed.
        val noStart = validated { it.uurBegin = null }
        launch(SignatureActivity::class.java, noStart).use {
            enterSigner()
            // Without uurBegin this click must not open the pad; the refusal is seen only through
            // the all_need_checked toast.
            rule.onNodeWithContentDescription(text(R.string.signature_technician_signer_client)).performClick()
            rule.stepUntil("refused") { ShadowToast.getTextOfLatestToast() == text(R.string.all_need_checked) }
        }

        val order = validated()
        launch(SignatureActivity::class.java, order).use { scenario ->
            enterSigner()
            var pad: android.view.View? = null
            // The pad view is looked up again on each pass until it is found.
            rule.stepUntil("client pad") { scenario.onActivity { pad = it.findViewById(R.id.ivClient) }; pad != null }
            pad!!.performClick()
            rule.stepUntil("pad dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // Idling the main looper for 200 ms of fake time runs pending dialog work before the
            // touches are sent.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            val sketch = dialog.findViewById<SketchView>(be.jaltetec.coreviews.R.id.svSignature)
            // One timestamp serves as down time and event time for all three events; the stroke
            // runs diagonally from (10,10) through (60,60) to (90,90).
            val t = SystemClock.uptimeMillis()
            listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_UP to 90f).forEach { (action, at) ->
                sketch.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at, at, 0))
            }
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // the drawing is encoded off the main thread, then shown on the pad
            rule.stepUntil("signed") { (pad as ImageSketchView).imageUrl != null }

            // After signing, continuing must finish the activity; isFinishing is read inside
            // onActivity on each pass.
            rule.onNodeWithText(text(R.string.doorgaan)).performClick()
            var closing = false
            rule.stepUntil("screen closed") { scenario.onActivity { closing = it.isFinishing }; closing }
        }
        val signature = stored(order.id)!!.certification!!.handtekeningInformatie!!
        assertTrue(signature.isSigned())
        assertTrue(signature.completed)
        assertTrue(signature.signatureClient!!.contains(".K."))
    }

    @Test
    fun theStartHourPickerOpensAgainAfterACancel() {
        launch(SignatureActivity::class.java, validated { it.uurBegin = null }).use {
            rule.stepUntil("hour fields") { rule.shows(text(R.string.signature_hour_start)) }
            // The second round only gets a TimePickerDialog if the cancel in the first round left
            // the field able to open it again.
            repeat(2) {
                rule.mainClock.autoAdvance = true
                rule.onNodeWithText(text(R.string.signature_hour_start)).performClick()
                rule.stepUntil("time picker") { (ShadowDialog.getLatestDialog() as? TimePickerDialog)?.isShowing == true }
                ShadowDialog.getLatestDialog().cancel()
            }
        }
    }

    @Test
    fun anOrderWithoutBoilersAndApprovalNumberOpens() {
        // Clearing the boilers and the approval number before save makes the screen load an order
        // lacking both; reaching the signer fields shows it opened without throwing.
        val order = flemishComplete("E${System.nanoTime()}").apply {
            certification!!.ketels.clear()
            certification!!.handtekeningInformatie!!.erkenningNummer = null
            save(this)
        }
        launch(SignatureActivity::class.java, order).use {
            rule.stepUntil("signer fields") { rule.shows(text(R.string.signature_signer_name)) }
        }
    }
}
