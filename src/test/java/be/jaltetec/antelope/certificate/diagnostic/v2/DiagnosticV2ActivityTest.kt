/*
 * Drives DiagnosticV2Activity, opened through the Hub helper for the flemishFuelConfirmed fixture,
 * picking radio answers by the index of their yes or no node among all those on screen. The first
 * test moves from page 1 to page 2 and saves an incomplete diagnosis with a pump problem but no
 * location. It then types the location and expects RESULT_OK, next set to
 * CertificatePart.CONFORMITY and the answers stored. The second test changes answer A and expects
 * the stored answers of the questions A hides to be reset to -1.
 */
package be.jaltetec.antelope.certificate.diagnostic.v2

import android.app.Activity
import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.CertificateFixtures
import be.jaltetec.antelope.certificate.CertificatePart
import be.jaltetec.antelope.certificate.Hub
import be.jaltetec.antelope.order.OrderRepository
import be.jaltetec.antelope.shows
import be.jaltetec.antelope.stepUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The diagnosis opened from the certificate hub, as the hub opens it. */
@Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner::class)
class DiagnosticV2ActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val context: Application get() = ApplicationProvider.getApplicationContext()

    private fun text(id: Int) = context.getString(id)

    /** The last node showing [text]: the one of the page in view, below the questions above it. */
    private fun last(text: String) = rule.onAllNodesWithText(text).let { it[it.fetchSemanticsNodes().size - 1] }

    @Test
    fun aPumpProblemNeedsItsLocationBeforeTheDiagnosisReadsAsComplete() {
        val id = CertificateFixtures.flemishFuelConfirmed()
        val hub = Hub(rule, id)
        fun diagnosisComplete() = hub.certification?.isDiagnosisComplete() == true
        check(!diagnosisComplete())

        val part = hub.open(CertificatePart.DIAGNOSIS, DiagnosticV2Activity::class.java)
        val diagnostic = part.activity
        val yes = text(R.string.app_radio_yes)
        val no = text(R.string.app_radio_no)
        // Page 1: a diagnosis is present (A: yes), nothing modified since (B: no); Next moves to page 2.
        rule.stepUntil("first page shown") { rule.shows(text(R.string.diagnosis_question_a)) }
        // Indexes count every matching node on screen in order, so yes [0] is question A's, and
        // once B appears, no [1] is B's.
        rule.onAllNodesWithText(yes)[0].performClick()
        rule.stepUntil("question B shown") { rule.shows(text(R.string.diagnosis_question_b)) }
        rule.onAllNodesWithText(no)[1].performClick()
        rule.onNodeWithText(text(R.string.action_next)).performClick()
        rule.stepUntil("second page shown") { rule.shows(text(R.string.inspection_not_existing)) }
        // Two seconds of clock time pass once page 2 is shown, letting time-driven work finish
        // before its nodes are clicked.
        rule.mainClock.advanceTimeBy(2_000)

        // Page 2: no control system; a pump problem, without its location: saved, incomplete, the screen stays.
        rule.onNodeWithText(text(R.string.inspection_not_existing)).performClick()
        // Page 1's yes nodes are still in the tree, so index 0 would hit page 1; the last one is
        // the pump problem's yes.
        last(yes).performClick()
        rule.onNodeWithText(text(R.string.action_next)).performClick()
        rule.stepUntil("saved") { OrderRepository.getFromId(id)?.certification?.diagnose?.pumpProblemIndication == 1 }
        assertFalse(OrderRepository.getFromId(id)!!.certification!!.isDiagnosisComplete())
        assertFalse(diagnostic.isFinishing)

        rule.mainClock.autoAdvance = true
        // The location field is found by a literal label rather than a string resource, so this
        // line depends on that exact text.
        rule.onNodeWithText("Location cooling system").performTextInput("Cellar")
        rule.onNodeWithText(text(R.string.action_next)).performClick()
        rule.stepUntil("part finished") { diagnostic.isFinishing }

        assertEquals(Activity.RESULT_OK, part.result.resultCode)
        assertEquals(CertificatePart.CONFORMITY.value, part.result.resultData.getIntExtra("next", -1))
        val stored = OrderRepository.getFromId(id)!!.certification!!.diagnose!!
        assertEquals(1, stored.diagnosePresent)
        assertEquals("Cellar", stored.pumpProblemLocation)

        // The hub takes the result and, back on it, the diagnosis reads as complete.
        hub.takeResult(part)
        hub.resumeUntil { diagnosisComplete() }
    }

    @Test
    fun changingAnswerA_dropsTheStoredAnswersOfTheQuestionsItHides() {
        val id = CertificateFixtures.flemishFuelConfirmed()
        val hub = Hub(rule, id)
        hub.open(CertificatePart.DIAGNOSIS, DiagnosticV2Activity::class.java)
        val yes = text(R.string.app_radio_yes)
        val no = text(R.string.app_radio_no)
        // A: yes, B: yes, D: yes; then A: no, C: no, E: yes, and Next saves the page.
        rule.stepUntil("first page shown") { rule.shows(text(R.string.diagnosis_question_a)) }
        rule.onAllNodesWithText(yes)[0].performClick()
        rule.stepUntil("question B shown") { rule.shows(text(R.string.diagnosis_question_b)) }
        rule.onAllNodesWithText(yes)[1].performClick()
        rule.stepUntil("question D shown") { rule.shows(text(R.string.diagnosis_question_d)) }
        rule.onAllNodesWithText(yes)[2].performClick()
        // After A is switched to no, no [0] is A's own node; once C appears, no [1] is C's.
        rule.onAllNodesWithText(no)[0].performClick()
        rule.stepUntil("question C shown") { rule.shows(text(R.string.diagnosis_question_c)) }
        rule.onAllNodesWithText(no)[1].performClick()
        rule.stepUntil("question E shown") { rule.shows(text(R.string.diagnosis_question_e)) }
        // With B and D hidden, the visible yes nodes belong to A, C and E, so index 2 is E's.
        rule.onAllNodesWithText(yes)[2].performClick()
        rule.onNodeWithText(text(R.string.action_next)).performClick()
        // diagnosticDelayed reaching 1 is the sign that Next has saved the page.
        rule.stepUntil("saved") { OrderRepository.getFromId(id)?.certification?.diagnose?.diagnosticDelayed == 1 }

        val stored = OrderRepository.getFromId(id)!!.certification!!.diagnose!!
        assertEquals(0, stored.diagnosePresent)
        // B and D were answered yes earlier, yet both are expected back at -1 because A: no hides
        // them.
        assertEquals(-1, stored.diagnosticModificationSince)
        assertEquals(-1, stored.diagnosticModification2Years)
    }
}
