/*
 * Drives the cleaning checklist through its Compose screen under Robolectric, opened through the
 * Hub helper on a fixture order. Every yes radio is answered and Next pressed, which saves a
 * cleaning that still reads incomplete because the extra item is unnamed. A name is then typed and
 * Next pressed again, so the part finishes with RESULT_OK and next set to
 * CertificatePart.CONFORMITY. The hub takes the result and is resumed until the certification
 * reads as complete.
 */
package be.jaltetec.antelope.certificate.cleaning.v2

import android.app.Activity
import android.app.Application
import androidx.compose.ui.test.hasSetTextAction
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

/** The cleaning checklist opened from the certificate hub, as the hub opens it. */
@Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner::class)
class CleaningV2ActivityTest {
    /**
     * An empty compose rule launches no activity itself; the hub starts the screen, and the rule
     * only finds and drives its nodes.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private val context: Application get() = ApplicationProvider.getApplicationContext()

    private fun text(id: Int) = context.getString(id)

    @Test
    fun somethingElseCleanedMustBeNamedBeforeTheCleaningReadsAsComplete() {
        val id = CertificateFixtures.flemishFuelConfirmed()
        val hub = Hub(rule, id)
        fun cleaningComplete() = hub.certification?.isCleaningComplete() == true
        // check requires the fixture to start incomplete, so the completeness reached at the end
        // can only come from this flow.
        check(!cleaningComplete())

        val part = hub.open(CertificatePart.CLEAN, CleaningV2Activity::class.java)
        val cleaning = part.activity
        rule.stepUntil("checklist shown") { rule.shows(text(R.string.clean_chimney)) }
        // Every check answered yes, "something else cleaned" included, without naming it.
        val yes = rule.onAllNodesWithText(text(R.string.app_radio_yes))
        // The yes nodes are counted once and each is clicked by index. This needs all of them
        // present together, which the tall screen set in @Config allows.
        repeat(yes.fetchSemanticsNodes().size) { yes[it].performClick() }

        rule.onNodeWithText(text(R.string.action_next)).performClick()
        rule.stepUntil("saved") { OrderRepository.getFromId(id)?.certification?.reiniging?.otherCleanedFlanders == 1 }
        assertFalse(OrderRepository.getFromId(id)!!.certification!!.isCleaningComplete())
        assertFalse(cleaning.isFinishing)

        // Auto advance is switched on before typing, so the clock moves by itself through the text
        // entry and the second Next.
        rule.mainClock.autoAdvance = true
        rule.onNode(hasSetTextAction()).performTextInput("Expansion vessel")
        rule.onNodeWithText(text(R.string.action_next)).performClick()
        rule.stepUntil("part finished") { cleaning.isFinishing }

        assertEquals(Activity.RESULT_OK, part.result.resultCode)
        assertEquals(CertificatePart.CONFORMITY.value, part.result.resultData.getIntExtra("next", -1))
        val stored = OrderRepository.getFromId(id)!!.certification!!.reiniging!!
        assertEquals(1, stored.schoorsteen)
        assertEquals("Expansion vessel", stored.otherCleanedSpecified)

        // The hub takes the result and, back on it, the cleaning reads as complete.
        hub.takeResult(part)
        hub.resumeUntil { cleaningComplete() }
    }
}
