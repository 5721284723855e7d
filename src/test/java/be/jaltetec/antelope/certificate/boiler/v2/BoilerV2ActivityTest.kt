package be.jaltetec.antelope.certificate.boiler.v2

import android.app.Application
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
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
import be.jaltetec.antelope.certificate.boiler.Device
import be.jaltetec.antelope.certificate.fuel.Fuel
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.antelope.certificate.openings.v2.OpeningsV2Activity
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

/** The boiler part opened from the certificate hub, as the hub opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class BoilerV2ActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val context: Application get() = ApplicationProvider.getApplicationContext()

    @Test
    fun boilerWalkedPageByPageIsSavedCompleteAndHandsOnToTheOpenings() {
        // A Flemish order with a validated technician and a confirmed liquid fuel, whose one
        // boiler lacks only the device model.
        val id = runBlocking {
            OrderRepository.save(Order().apply {
                certification = Certification().apply {
                    gewest = "V"; technicianValidated = true
                    ketels = realmListOf(Boiler(1).apply {
                        stooktoestel = 1; connectionType = "A"; numberOfMeasurements = "1"
                        individualCollective = 1; dischargeChannelCombustionGasses = 1; unit = 1; condensatie = 0
                        fuel = Fuel().apply { type = FuelTypes.LIQUID.value; confirmed = true }
                        toestel = Device(1).apply { merk = "Brand"; serieNummer = "S1"; vermogen = "24"; bouwjaar = 2010; kenplaatje = 1 }
                        brander = Device(2)
                    })
                }
            })
        }
        val hub = Hub(rule, id)
        fun boilerComplete() = hub.certification?.isBoilerComplete() == true
        check(!boilerComplete())

        val part = hub.open(CertificatePart.BOILER, BoilerV2Activity::class.java)
        assertEquals(id, part.intent.getLongExtra("ORDER_ID", -1))
        val boiler = part.activity
        val next = context.getString(R.string.action_next)
        val model = context.getString(R.string.device_label_type)
        val modelField = hasSetTextAction() and hasText(model)
        fun modelShown() = rule.onAllNodes(modelField).fetchSemanticsNodes(atLeastOneRootRequired = false).isNotEmpty()
        rule.stepUntil("features shown") { rule.shows(context.getString(R.string.device_label_number_heating)) }

        // The features are complete: Next turns to the device page.
        rule.onNodeWithText(next).performClick()
        rule.stepUntil("device page") { modelShown() && !rule.shows(context.getString(R.string.device_label_number_heating)) }

        // Next without the model: the page stays, the model field is marked and the boiler is not complete.
        rule.onNodeWithText(next).performClick()
        rule.stepUntil("model marked") {
            rule.onAllNodes(modelField and SemanticsMatcher.keyIsDefined(SemanticsProperties.Error))
                .fetchSemanticsNodes(atLeastOneRootRequired = false).isNotEmpty()
        }
        assertFalse(boiler.isFinishing)
        assertFalse(storedBoiler(id).stooktoestelCompleted)

        rule.mainClock.autoAdvance = true
        rule.onNode(modelField).performTextInput("M-200")
        rule.onNode(modelField).assert(SemanticsMatcher.keyNotDefined(SemanticsProperties.Error))
        // Next turns to the burner page, which a single unit leaves to the device; Next there ends the part.
        rule.onNodeWithText(next).performClick()
        rule.stepUntil("burner page") { rule.shows(context.getString(R.string.device_label_unit)) }
        // Let the page turn settle before the last Next.
        val settled = rule.mainClock.currentTime + 1000
        rule.stepUntil("page turn settled") { rule.mainClock.currentTime >= settled }
        rule.onNodeWithText(next).performClick()
        rule.stepUntil("part finished") { boiler.isFinishing }

        val stored = storedBoiler(id)
        assertTrue(stored.stooktoestelCompleted)
        assertEquals("M-200", stored.toestel?.model)
        assertEquals("M-200", stored.brander?.model)

        // The hub gets the part's result: the boiler hands on to the openings.
        assertEquals(OpeningsV2Activity::class.java.name, hub.takeResult(part))

        // Back on the hub, the boiler part reads as complete.
        hub.resumeUntil { boilerComplete() }
    }

    private fun storedBoiler(id: Long) = OrderRepository.getFromId(id)!!.certification!!.ketels[0]
}
