/*
 * Runs the launch-information part through the hub on a Compose screen. A blank order is saved
 * with its addresses and fuel confirmed and every requirement but the recovery filled in. The part
 * is then opened, saved once while the recovery is unanswered, answered, and saved again. The
 * first save must leave the part stored incomplete with the screen still open. The second must
 * store it complete, finish the activity and give the hub the control part's activity name. The
 * recovery's Yes is found by its position next to the recovery label.
 */
package be.jaltetec.antelope.certificate.li.v2

import android.app.Application
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.CertificatePart
import be.jaltetec.antelope.certificate.Hub
import be.jaltetec.antelope.certificate.ci.control.v2.ControlV2Activity
import be.jaltetec.antelope.certificate.fuel.Fuel
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.antelope.certificate.li.LaunchInfo
import be.jaltetec.antelope.order.Order
import be.jaltetec.antelope.order.OrderRepository
import be.jaltetec.antelope.shows
import be.jaltetec.antelope.stepUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Sets the Robolectric display to 400 by 3000 dp.
 */
@Config(qualifiers = "w400dp-h3000dp")
@RunWith(RobolectricTestRunner::class)
class LaunchInfoV2ActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val context: Application get() = ApplicationProvider.getApplicationContext()

    @Test
    fun launchInformationOpenedFromTheHubIsSavedCompleteOnceTheRecoveryIsAnswered() {
        // A Brussels installation (type 1 delivery) ready for the measurements; every requirement
        // answered as not applicable but the recovery.
        val id = runBlocking {
            // generateBlanco builds the order from its arguments; the apply block then fills in
            // the certification fields this test depends on.
            OrderRepository.save(Order.generateBlanco("Janssens", 1000, "Brussel", "Wetstraat", "16", "", "", "", 1, "S1").apply {
                certification!!.apply {
                    typeControle = 9; volgNummer = "B-8"; technicianValidated = true
                    hoofdAdres!!.confirmed = true
                    installatieAdres!!.apply { confirmed = true; externalId = "5" }
                    // first() throws if the generated certification has no boiler.
                    ketels.first().apply {
                        numberOfMeasurements = "1"; toestel!!.vermogen = "24"
                        fuel = Fuel().apply { type = FuelTypes.LIQUID.value; confirmed = true }
                    }
                    // Six requirement flags are set to 2 and recoveryComplied is left unset;
                    // answering the recovery is what makes the part complete.
                    launchInformation = LaunchInfo().apply {
                        energyMeasurementApplicable = 2; thermalInsulationApplicable = 2
                        regulationsHeatingSystemApplicable = 2; energyAccountancyApplicable = 2
                        distributionWaterAirApplicable = 2; variationAirApplicable = 2
                    }
                }
            })
        }
        val hub = Hub(rule, id)
        fun launchComplete() = hub.certification?.isLaunchComplete() == true
        // check fails the setup with IllegalStateException if the part already counts as complete.
        check(!launchComplete())

        val part = hub.open(CertificatePart.LAUNCH_INFORMATION, LaunchInfoV2Activity::class.java)
        val launch = part.activity
        val vm = launch.vm as LaunchInfoV2ViewModel
        val save = context.getString(R.string.action_save)
        val recovery = context.getString(R.string.li_recovery)
        // Turns on auto-advance before each click; onNodeWithText fails if the text matches no
        // node or several nodes.
        fun click(text: String) { rule.mainClock.autoAdvance = true; rule.onNodeWithText(text).performClick() }
        fun stored() = OrderRepository.getFromId(id)!!.certification!!.launchInformation!!

        // The recovery is not answered: saved incomplete, the screen stays.
        rule.stepUntil("requirements shown") { rule.shows(recovery) }
        // The test expects this first save to be refused as incomplete but still written, with the
        // screen left open.
        click(save)
        rule.stepUntil("checked") { vm.check.value }
        rule.stepUntil("saved") { OrderRepository.getFromId(id)!!.certification!!.launchInformation != null }
        assertFalse(stored().completed)
        assertFalse(launch.isFinishing)

        // "Yes" on the recovery row
        val yesText = context.getString(R.string.app_radio_yes)
        // Several rows show the same Yes text, so the recovery row's Yes is the one whose top edge
        // lies closest to the recovery label's top.
        val rowTop = rule.onNodeWithText(recovery).getUnclippedBoundsInRoot().top
        // For example, with the label's top at 820 dp and Yes tops at 100, 815 and 1200 dp, the
        // distances are 720, 5 and 380, so index 1 is chosen. minBy throws if there is no Yes
        // node.
        val yes = rule.onAllNodesWithText(yesText).fetchSemanticsNodes().indices.minBy { i ->
            kotlin.math.abs((rule.onAllNodesWithText(yesText)[i].getUnclippedBoundsInRoot().top - rowTop).value)
        }
        rule.mainClock.autoAdvance = true
        rule.onAllNodesWithText(yesText)[yes].performClick()
        // Before any save, the view model's in-memory order already holds 1, which shows that the
        // click reached the model.
        assertEquals(1, vm.order.certification!!.launchInformation!!.recoveryComplied)
        click(save)
        rule.stepUntil("part finished") { launch.isFinishing }
        // This is read from the repository after the activity finishes, so the completed flag
        // checked is the stored one.
        assertTrue(stored().completed)

        // The hub gets the result: the control information follows.
        assertEquals(ControlV2Activity::class.java.name, hub.takeResult(part))
        hub.resumeUntil { launchComplete() }
    }
}
