/*
 * Compose test of the openings part, opened through Hub the way the certificate hub opens it, on a
 * Flemish fixture whose fuel is confirmed. It answers no opening present, clicks every OK choice,
 * and presses Next twice. The first Next saves an absent opening without a remark, which must
 * leave isOpeningComplete false and the activity open. After the remark, the second Next must
 * finish with RESULT_OK and MEASUREMENTS as the next part. The hub then takes that result and is
 * resumed until it reports the openings complete. The tall screen qualifier gives the questions
 * room on one screen.
 */
package be.jaltetec.antelope.certificate.openings.v2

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

/** The ventilation openings opened from the certificate hub, as the hub opens them. */
@Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner::class)
class OpeningsV2ActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val context: Application get() = ApplicationProvider.getApplicationContext()

    private fun text(id: Int) = context.getString(id)

    @Test
    fun anAbsentOpeningNeedsItsRemarkBeforeTheOpeningsReadAsComplete() {
        val id = CertificateFixtures.flemishFuelConfirmed()
        val hub = Hub(rule, id)
        // A null certification counts as incomplete because of the == true comparison.
        fun openingsComplete() = hub.certification?.isOpeningComplete() == true
        // check guards the fixture: the openings must start incomplete, or the final resume would
        // prove nothing.
        check(!openingsComplete())

        val part = hub.open(CertificatePart.OPENINGS, OpeningsV2Activity::class.java)
        val openings = part.activity
        rule.stepUntil("questions shown") { rule.shows(text(R.string.openings_present)) }
        // opening present: no; flue gas outlet pressure, oil trace and ventilation: OK
        rule.onNodeWithText(text(R.string.app_radio_no)).performClick()
        val ok = rule.onAllNodesWithText(text(R.string.app_ok))
        // The OK nodes are counted once and clicked by index, which answers every OK question
        // shown; nodes that appear after a click are not clicked.
        repeat(ok.fetchSemanticsNodes().size) { ok[it].performClick() }

        // No remark for the absent opening: saved, but incomplete, and the screen stays.
        rule.onNodeWithText(text(R.string.action_next)).performClick()
        // present == 0 is what the No answer stores; waiting on it shows the save happened even
        // though the remark is missing.
        rule.stepUntil("saved") { OrderRepository.getFromId(id)?.certification?.ketels?.firstOrNull()?.present == 0 }
        assertFalse(OrderRepository.getFromId(id)!!.certification!!.isOpeningComplete())
        assertFalse(openings.isFinishing)

        // From here frames advance on their own while the remark is typed and the part finishes.
        rule.mainClock.autoAdvance = true
        rule.onNodeWithText(text(R.string.openings_present_remark)).performTextInput("Opening closed off")
        rule.onNodeWithText(text(R.string.action_next)).performClick()
        rule.stepUntil("part finished") { openings.isFinishing }

        assertEquals(Activity.RESULT_OK, part.result.resultCode)
        // The default -1 makes a missing next extra fail the comparison instead of matching a 0.
        assertEquals(CertificatePart.MEASUREMENTS.value, part.result.resultData.getIntExtra("next", -1))
        val boiler = OrderRepository.getFromId(id)!!.certification!!.ketels[0]
        // 1 is the value the OK click stored for the flue gas outlet pressure.
        assertEquals(1, boiler.drukRookgasafvoerKanaal)
        assertEquals("Opening closed off", boiler.presentRemark)

        // The hub takes the result and, back on it, the openings read as complete.
        hub.takeResult(part)
        hub.resumeUntil { openingsComplete() }
    }
}
