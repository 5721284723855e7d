/*
 * Drives the fuel part end to end on a Compose screen. An order is saved through OrderRepository,
 * Hub opens FuelV2Activity for it, the test clicks the rendered options, and the stored fuels are
 * then read back from the repository. The first test follows one boiler from an unconfirmed save
 * to a confirmed gas choice and on to the result the hub receives. The second walks two boilers
 * one after the other and checks that each keeps its own answers. Before each check, stepUntil
 * waits for a condition, because the checked state is only reached after the screen has handled
 * the click.
 */
package be.jaltetec.antelope.certificate.fuel.v2

import android.app.Application
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.CertificatePart
import be.jaltetec.antelope.certificate.Hub
import be.jaltetec.antelope.certificate.Certification
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.boiler.v2.BoilerV2Activity
import be.jaltetec.antelope.certificate.fuel.FlandersSubFuelTypes
import be.jaltetec.antelope.certificate.fuel.Fuel
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.antelope.certificate.fuel.WalloniaSubFuelTypes
import be.jaltetec.antelope.order.Order
import be.jaltetec.antelope.order.OrderRepository
import be.jaltetec.antelope.shows
import be.jaltetec.antelope.stepUntil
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

/** The fuel part opened from the certificate hub, as the hub opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class FuelV2ActivityTest {
    /**
     * The empty rule launches no activity of its own; the part is opened through the hub, and the
     * rule only finds and clicks its nodes.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private val context: Application get() = ApplicationProvider.getApplicationContext()

    @Test
    fun fuelChosenOnTheScreenIsSavedAndHandsOnToTheBoiler() {
        // A Walloon order whose one boiler has no fuel chosen yet
        val id = runBlocking {
            // save runs inside runBlocking and returns the new order's id, which the hub and every
            // later lookup use.
            OrderRepository.save(Order().apply {
                certification = Certification().apply {
                    gewest = "W"; typeControle = 3
                    // A blank Fuel on the only boiler leaves the part incomplete, which the check
                    // below demands before anything is clicked.
                    ketels = realmListOf(Boiler(1).apply { fuel = Fuel() })
                }
            })
        }
        val hub = Hub(rule, id)
        // A missing certification counts as not complete, because null == true is false.
        fun fuelComplete() = hub.certification?.isFuelComplete() == true
        // This uses check rather than an assert, so a setup that already reads as complete fails
        // with IllegalStateException before the screen is exercised.
        check(!fuelComplete())

        val part = hub.open(CertificatePart.FUEL, FuelV2Activity::class.java)
        // The -1 default makes a missing ORDER_ID extra fail this equality.
        assertEquals(id, part.intent.getLongExtra("ORDER_ID", -1))
        val fuel = part.activity
        val gas = context.getString(R.string.fuel_label_gas)
        val next = context.getString(R.string.action_next)
        // The gas label appearing shows that the screen has composed its fuel types; clicking
        // earlier would find no node.
        rule.stepUntil("fuel types shown") { rule.shows(gas) }

        // Next without a fuel: the part is saved unconfirmed, errors are marked and the screen stays.
        rule.onNodeWithText(next).performClick()
        // The cast to FuelV2ViewModel gives access to its check state, which turns true once the
        // empty choice has been validated.
        rule.stepUntil("errors marked") { (fuel.vm as FuelV2ViewModel).check.value }
        assertFalse(fuel.isFinishing)
        // storedFuel reads the first boiler's fuel from the repository, so this sees what was
        // written, not what the screen holds.
        assertFalse(storedFuel(id).confirmed)

        // The user picks gas, then G20.
        rule.onNode(hasText(gas) and hasClickAction()).performClick()
        rule.onNode(hasText(context.getString(R.string.fuel_label_gas_g20)) and hasClickAction()).performClick()
        rule.onNodeWithText(next).performClick()
        // The activity finishing is the signal that the confirmed save is done and the part has
        // closed.
        rule.stepUntil("part finished") { fuel.isFinishing }

        val stored = storedFuel(id)
        assertEquals(FuelTypes.GAS.value, stored.type)
        // The subtype is compared with the Wallonia enum, matching the order's gewest W.
        assertEquals(WalloniaSubFuelTypes.GAS_20.value, stored.subType)
        assertTrue(stored.confirmed)

        // The hub gets the part's result: the fuel hands on to the boiler.
        assertEquals(BoilerV2Activity::class.java.name, hub.takeResult(part))

        // Back on the hub, the fuel part reads as complete.
        hub.resumeUntil { fuelComplete() }
    }

    @Test
    fun twoBoilersWithAlikeFuelsKeepTheirOwnAnswers() {
        // A Flemish order of two gas boilers as the technician validation leaves them: alike fuels, one each
        fun gas() = Fuel().apply { type = FuelTypes.GAS.value; subType = FlandersSubFuelTypes.GAS_20.value }
        // Each boiler gets its own Fuel from gas(), so the two objects are separate even though
        // their values match.
        val id = runBlocking {
            OrderRepository.save(Order().apply {
                certification = Certification().apply {
                    gewest = "V"; typeControle = 1; technicianValidated = true
                    ketels = realmListOf(Boiler(1).apply { fuel = gas() }, Boiler(2).apply { fuel = gas() })
                }
            })
        }
        // Only the activity is kept, because this test checks stored values and not the hub's
        // result.
        val fuel = Hub(rule, id).open(CertificatePart.FUEL, FuelV2Activity::class.java).activity
        fun text(res: Int) = context.getString(res)
        // Turns on the compose clock's auto-advance, opens the label dialog and taps the row for
        // res. hasAnyAncestor(isDialog()) keeps the tap from matching a node with the same text on
        // the screen behind the dialog.
        fun pickLabel(res: Int) {
            rule.mainClock.autoAdvance = true
            rule.onNodeWithText(text(R.string.fuel_label_label)).performClick()
            rule.onNode(hasText(text(res)) and hasAnyAncestor(isDialog())).performClick()
        }
        rule.stepUntil("labels shown") { rule.shows(text(R.string.fuel_label_label)) }

        // Boiler 1: label HR+ and G25; boiler 2: label other with its text.
        pickLabel(R.string.fuel_label_label_hr_plus)
        // Boiler 1 moves from its G20 to G25, while boiler 2 is later left on G20; the final
        // assertion depends on this difference.
        rule.onNode(hasText(text(R.string.fuel_label_gas_g25)) and hasClickAction()).performClick()
        rule.onNodeWithText(text(R.string.action_next)).performClick()
        // The boiler-number text with argument 2 appearing shows that Next moved on to the second
        // boiler instead of finishing.
        rule.stepUntil("boiler 2 shown") { rule.shows(context.getString(R.string.action_boiler_number, 2)) }
        pickLabel(R.string.fuel_label_label_other)
        // The three filters pick the free-text field: it must show the other text and accept
        // input, and any editable node that also shows the label title is dropped.
        rule.onNode(hasText(text(R.string.fuel_label_label_other)) and hasSetTextAction() and !hasText(text(R.string.fuel_label_label)))
            .performTextInput("Eco label")
        rule.onNodeWithText(text(R.string.action_next)).performClick()
        rule.stepUntil("part finished") { fuel.isFinishing }

        // Maps each stored boiler, in list order, to (label, subType, labelOther); a boiler
        // without a fuel would throw on !!.
        val stored = OrderRepository.getFromId(id)!!.certification!!.ketels.map { it.fuel!!.run { Triple(label, subType, labelOther) } }
        // Boiler 1 is expected to hold label 4 from HR+, G25 and no extra text. Boiler 2 is
        // expected to hold label 6 from other, its untouched G20 and the typed text.
        assertEquals(listOf(Triple(4, FlandersSubFuelTypes.GAS_25.value, null), Triple(6, FlandersSubFuelTypes.GAS_20.value, "Eco label")), stored)
    }

    /**
     * Always reads the first boiler; the !! make a missing order, certification or fuel throw
     * NullPointerException.
     */
    private fun storedFuel(id: Long) = OrderRepository.getFromId(id)!!.certification!!.ketels[0].fuel!!
}
