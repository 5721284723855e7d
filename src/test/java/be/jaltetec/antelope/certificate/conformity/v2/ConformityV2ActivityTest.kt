/*
 * Launches ConformityV2Activity directly with an ORDER_ID extra through launchActivityForResult
 * and drives its Compose screen under Robolectric. The first test answers both questions yes and
 * presses Next, which saves an incomplete conformity while the screen stays open. It then agrees
 * to the suggested dates and presses Next again, expecting RESULT_OK and three appointment dates
 * two calendar years ahead. The second test, on a gewest "B" order, changes an answer after its
 * follow-up was answered and expects both stored follow-up answers at -1.
 */
package be.jaltetec.antelope.certificate.conformity.v2

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.Certification
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.fuel.Fuel
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.antelope.order.Order
import be.jaltetec.antelope.order.OrderRepository
import be.jaltetec.antelope.shows
import be.jaltetec.antelope.stepUntil
import be.jaltetec.antelope.utils.extensions.toDate
import io.realm.kotlin.ext.realmListOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar

// A screen tall enough for the questions and the appointment together
@Config(qualifiers = "w360dp-h1000dp")
@RunWith(RobolectricTestRunner::class)
class ConformityV2ActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val context: Application get() = ApplicationProvider.getApplicationContext()

    private fun text(id: Int) = context.getString(id)

    /** A Flemish periodic control (type 1) of one gas boiler. */
    private fun store(): Long = runBlocking {
        // OrderRepository.save returns the new order's id, which the tests pass in the ORDER_ID
        // extra, so no id is set by hand here.
        OrderRepository.save(Order().apply {
            certification = Certification().apply {
                gewest = "V"; typeControle = 1
                ketels = realmListOf(Boiler(1).apply { fuel = Fuel().apply { type = FuelTypes.GAS.value } })
            }
        })
    }

    @Test
    fun aConformSafeBoilerGetsItsDatesAndIsSavedOnceTheDatesAreAgreed() {
        val id = store()
        val intent = Intent(context, ConformityV2Activity::class.java).putExtra("ORDER_ID", id)
        val scenario = ActivityScenario.launchActivityForResult<ConformityV2Activity>(intent)
        lateinit var activity: ConformityV2Activity
        // onActivity hands out the running instance so isFinishing can be checked later; lateinit
        // is needed because the assignment happens inside the callback.
        scenario.onActivity { activity = it }
        val yes = text(R.string.app_radio_yes)
        rule.stepUntil("questions shown") { rule.shows(text(R.string.conformity_works_good)) }
        // works well: yes; works safely: yes
        rule.onAllNodesWithText(yes)[0].performClick()
        rule.onAllNodesWithText(yes)[1].performClick()

        // The suggested dates are not agreed yet: saved, but incomplete, and the screen stays.
        rule.onNodeWithText(text(R.string.action_next)).performClick()
        // A non-null appointment is taken as the sign that the first Next has saved.
        rule.stepUntil("saved") { OrderRepository.getFromId(id)?.certification?.appointment != null }
        assertFalse(OrderRepository.getFromId(id)!!.certification!!.isConformityComplete())
        assertFalse(activity.isFinishing)

        rule.onNodeWithText(text(R.string.conformity_date_agree_suggestion)).performClick()
        rule.onNodeWithText(text(R.string.action_next)).performClick()
        rule.stepUntil("handed on") { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        assertEquals(119, scenario.result.resultData.getIntExtra("next", -1))
        val certification = OrderRepository.getFromId(id)!!.certification!!
        assertTrue(certification.isConformityComplete())
        assertEquals(1, certification.conformity!!.voldoetGeheel)
        assertEquals(1, certification.conformity!!.veilig)
        // gas, conform and safe: the next periodic control and cleaning are two years out
        val year = Calendar.getInstance().get(Calendar.YEAR)
        val appointment = certification.appointment!!
        listOf(appointment.nextPeriodicControl, appointment.nextCleanHeatSource, appointment.nextCleanChimney).forEach {
            // Each date goes through toDate and only its year is compared with the year read when
            // the test runs, so the exact day suggested does not matter.
            assertEquals(year + 2, Calendar.getInstance().apply { time = it!!.toDate() }.get(Calendar.YEAR))
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    fun brusselsRequirementAnswerUnknown_dropsTheHiddenThirdAnswer() {
        val id = runBlocking {
            OrderRepository.save(Order().apply {
                certification = Certification().apply {
                    gewest = "B"; typeControle = 1
                    ketels = realmListOf(Boiler(1).apply { fuel = Fuel().apply { type = FuelTypes.GAS.value } })
                }
            })
        }
        val intent = Intent(context, ConformityV2Activity::class.java).putExtra("ORDER_ID", id)
        val scenario = ActivityScenario.launchActivityForResult<ConformityV2Activity>(intent)
        lateinit var activity: ConformityV2Activity
        scenario.onActivity { activity = it }
        // The view model is cast to reach conformity, the object the screen edits, so the test can
        // wait on exigenceCompliedYes directly.
        val conformity = (activity.vm as ConformityV2ViewModel).conformity
        val yes = text(R.string.app_yes)
        rule.stepUntil("questions shown") { rule.shows(text(R.string.conformity_exigences_complied)) }
        // requirements complied: no; second question: yes; third question: yes; second question: unknown
        rule.onAllNodesWithText(text(R.string.app_no))[0].performClick()
        rule.stepUntil("second question shown") { rule.shows(text(R.string.app_unknown)) }
        // The yes count is kept before the third question appears, so the next wait can detect the
        // extra yes node that question adds.
        val shownYes = rule.onAllNodesWithText(yes).fetchSemanticsNodes().size
        rule.onAllNodesWithText(yes)[1].performClick()
        rule.stepUntil("third question shown") { rule.onAllNodesWithText(yes).fetchSemanticsNodes().size > shownYes }
        rule.onAllNodesWithText(yes)[2].performClick()
        rule.stepUntil("third question answered") { conformity.exigenceCompliedYes == 1 }
        rule.onNodeWithText(text(R.string.app_unknown)).performClick()
        rule.onNodeWithText(text(R.string.action_next)).performClick()
        // exigenceCompliedNo reaching -1 marks the save. exigenceCompliedYes, answered 1 just
        // before, is then expected to be dropped to -1 as well.
        rule.stepUntil("saved") { OrderRepository.getFromId(id)?.certification?.conformity?.exigenceCompliedNo == -1 }
        assertEquals(-1, OrderRepository.getFromId(id)!!.certification!!.conformity!!.exigenceCompliedYes)
    }
}
