/*
 * Robolectric Compose tests of ControlV2Activity. Each test stores a Brussels order through
 * OrderRepository and starts the activity either directly with ORDER_ID or through Hub. It then
 * drives tabs and radio rows and checks the started viewer intent, the stored ControlInformation
 * or the view model's ci. A row's control is found by its position: among all nodes that match,
 * the one whose top lies nearest the row label's top. stepUntil moves the Compose clock on until a
 * condition holds, and autoAdvance is turned on before taps that need the clock to run.
 */
package be.jaltetec.antelope.certificate.ci.control.v2

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.CertificatePart
import be.jaltetec.antelope.certificate.Hub
import be.jaltetec.antelope.certificate.ci.ControlInformation
import be.jaltetec.antelope.certificate.conformity.v2.ConformityV2Activity
import be.jaltetec.antelope.certificate.fuel.Fuel
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.antelope.certificate.Certification
import be.jaltetec.antelope.certificate.boiler.Boiler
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ControlV2ActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Read from ApplicationProvider on each use.
     */
    private val context: Application get() = ApplicationProvider.getApplicationContext()

    @Test
    fun theBrusselsInfoButtonHandsThePdfToAViewer() {
        val id = runBlocking {
            OrderRepository.save(Order().apply {
                certification = Certification().apply { gewest = "B"; typeControle = 1; ketels = realmListOf(Boiler(1)) }
            })
        }
        ActivityScenario.launch<ControlV2Activity>(Intent(context, ControlV2Activity::class.java).putExtra("ORDER_ID", id))
        // assertExists throws while the icon is missing; runCatching turns that into false so
        // stepping goes on.
        rule.stepUntil("info shown") {
            runCatching { rule.onNodeWithContentDescription(context.getString(R.string.action_info)).assertExists() }.isSuccess
        }
        rule.onNodeWithContentDescription(context.getString(R.string.action_info)).performClick()

        var viewer: Intent? = null
        // nextStartedActivity hands back the next recorded intent, and the first one that is not
        // null is kept as the viewer intent.
        rule.stepUntil("viewer started") { shadowOf(context).nextStartedActivity?.also { viewer = it } != null }
        val intent = viewer!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/pdf", intent.type)
        // The uri must come from the app's FileProvider authority, and the viewer must be granted
        // read access to it.
        assertEquals("be.jaltetec.antelope.provider", intent.data?.authority)
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // the file behind the FileProvider's uri (its cache path) is the bundled PDF
        val bytes = java.io.File(context.cacheDir, intent.data!!.lastPathSegment!!).readBytes()
        val raw = context.resources.openRawResource(R.raw.brussels_info).use { it.readBytes() }
        // Byte-for-byte equality with the raw resource shows that the whole PDF was copied.
        assertTrue(bytes.contentEquals(raw))
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    fun controlOpenedFromTheHubIsSavedCompleteOnceTheVentilationIsAnswered() {
        // A Brussels periodic control, address, technician and boiler ready for the measurements;
        // every control answer given but the ventilation conformity.
        val id = runBlocking {
            // generateBlanco gives an order with main and installation addresses and a boiler with
            // a device, which the block below fills in.
            OrderRepository.save(Order.generateBlanco("Janssens", 1000, "Brussel", "Wetstraat", "16", "", "", "", 1, "S1").apply {
                certification!!.apply {
                    typeControle = 1; volgNummer = "B-7"; technicianValidated = true
                    hoofdAdres!!.confirmed = true
                    installatieAdres!!.apply { confirmed = true; externalId = "5" }
                    ketels.first().apply {
                        numberOfMeasurements = "1"; toestel!!.vermogen = "24"
                        fuel = Fuel().apply { type = FuelTypes.LIQUID.value; confirmed = true }
                    }
                    controlInformation = ControlInformation().apply {
                        cleaningGeneralOk = 1; cleaningBurnerOk = 1; cleaningHeaterOk = 1; internalPartsOk = 1; cleaningAccessiblePartsOk = 1
                        requirementsNegativePressureRespected = -1
                        coAmbiance = 1; coAmbiancePPM = 0.0
                        exigenceSafety = 1; exigenceChannelsState = 1; exigenceOrifices = 1
                        // ventilationComplies is left unset; it is the one answer the test gives
                        // later on screen.
                        exigenceRoomVentilation = 1
                        // no measurement taken: the emissions are not met
                        exigenceCombustionEmissions = 2
                    }
                }
            })
        }
        val hub = Hub(rule, id)
        // Reads the hub's certification; a missing certification counts as not complete.
        fun controlComplete() = hub.certification?.isControlComplete() == true
        // Precondition: the control must not be complete before the part runs.
        check(!controlComplete())

        val part = hub.open(CertificatePart.CONTROL_INFORMATION, ControlV2Activity::class.java)
        val control = part.activity
        val vm = control.vm as ControlV2ViewModel
        val next = context.getString(R.string.action_next)
        // Turns autoAdvance on before every tap, so the clock runs while the tap is handled.
        fun click(text: String) { rule.mainClock.autoAdvance = true; rule.onNodeWithText(text).performClick() }
        val ventilation = context.getString(R.string.control_requirements_ventilation_conformity)
        fun stored() = OrderRepository.getFromId(id)!!.certification!!.controlInformation

        // The requirements tab
        rule.stepUntil("tabs shown") { rule.shows(context.getString(R.string.control_tab_requirements)) }
        click(context.getString(R.string.control_tab_requirements))
        rule.stepUntil("requirements shown") { rule.shows(ventilation) }

        // The ventilation conformity is missing: saved incomplete, the requirements stay.
        click(next)
        // check turning on shows that Next ran the validation.
        rule.stepUntil("checked") { vm.check.value }
        // Twenty frames give the save and any page turn time to finish. Tab 1, the requirements
        // tab, must still be shown, and the stored control must not be complete.
        repeat(20) { rule.mainClock.advanceTimeByFrame() }
        assertFalse(stored()!!.controlCompleted)
        assertEquals(1, vm.tabPage.value)
        assertTrue(rule.shows(ventilation))

        // "Yes" on the ventilation conformity row
        val rowTop = rule.onNodeWithText(ventilation).getUnclippedBoundsInRoot().top
        val yes = rule.onAllNodesWithText(context.getString(R.string.app_radio_yes)).fetchSemanticsNodes()
            .indices.minBy { i ->
                val top = rule.onAllNodesWithText(context.getString(R.string.app_radio_yes))[i].getUnclippedBoundsInRoot().top
                kotlin.math.abs((top - rowTop).value)
            }
        rule.mainClock.autoAdvance = true
        rule.onAllNodesWithText(context.getString(R.string.app_radio_yes))[yes].performClick()
        // The tap is stored on the view model at once as 1.
        assertEquals(1, vm.ci.ventilationComplies)
        // Next through requirements, evaluation and PEB; on the last tab Next ends the part
        repeat(4) {
            val page = vm.tabPage.value
            if (!control.isFinishing) click(next)
            rule.stepUntil("turned from $page") { control.isFinishing || vm.tabPage.value != page }
        }
        // Covers the case where the last page turn is what ended the part.
        rule.stepUntil("part finished") { control.isFinishing }
        assertTrue(stored()!!.controlCompleted)

        // The hub gets the result: the conformity follows.
        assertEquals(ConformityV2Activity::class.java.name, hub.takeResult(part))
        hub.resumeUntil { controlComplete() }
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    fun aNoOnTheOrificesClearsTheNegativePressureAnswerOnScreenToo() {
        // Brussels control: orifices met, the negative pressure applicable and answered "yes".
        val id = runBlocking {
            OrderRepository.save(Order.generateBlanco("Janssens", 1000, "Brussel", "Wetstraat", "16", "", "", "", 1, "S1").apply {
                certification!!.apply {
                    typeControle = 1
                    // Only the orifices and the negative pressure answer are set, so the test's
                    // effect on them stands alone.
                    controlInformation = ControlInformation().apply { exigenceOrifices = 1; requirementsNegativePressureRespected = 1 }
                }
            })
        }
        // The scenario is kept so that the view model can later be read on the main thread through
        // onActivity.
        val scenario = ActivityScenario.launch<ControlV2Activity>(Intent(context, ControlV2Activity::class.java).putExtra("ORDER_ID", id))
        val requirements = context.getString(R.string.control_tab_requirements)
        val orifices = context.getString(R.string.control_requirements_orifices)
        val negativePressure = context.getString(R.string.control_requirements_negative_pressure_test)
        rule.stepUntil("tabs shown") { rule.shows(requirements) }
        rule.mainClock.autoAdvance = true
        rule.onNodeWithText(requirements).performClick()
        rule.stepUntil("requirements shown") { rule.shows(negativePressure) }
        // the node matching [matcher] level with the row labelled [label]
        fun onRow(label: String, matcher: SemanticsMatcher) = rule.onAllNodes(matcher).let { nodes ->
            val rowTop = rule.onNodeWithText(label).getUnclippedBoundsInRoot().top
            nodes[nodes.fetchSemanticsNodes().indices.minBy { kotlin.math.abs((nodes[it].getUnclippedBoundsInRoot().top - rowTop).value) }]
        }
        val yes = hasText(context.getString(R.string.app_radio_yes))
        // The stored answer of 1 shows up as the selected "Yes".
        onRow(negativePressure, yes).assertIsSelected()

        // "No" on the orifices unchecks the negative pressure; checking it again leaves it unanswered.
        rule.mainClock.autoAdvance = true
        onRow(orifices, hasText(context.getString(R.string.app_radio_no))).performClick()
        // After "No" on the orifices the negative pressure toggle is off, and tapping it turns it
        // back on.
        onRow(negativePressure, isToggleable()).assertIsOff().performClick()
        onRow(negativePressure, isToggleable()).assertIsOn()
        // With the toggle on again, no "Yes" is selected: the earlier answer was cleared.
        onRow(negativePressure, yes).assertIsNotSelected()
        // The view model's value is read on the main thread and is 0, not the earlier 1.
        scenario.onActivity { assertEquals(0, (it.vm as ControlV2ViewModel).ci.requirementsNegativePressureRespected) }
    }
}
