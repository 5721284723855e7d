/*
 * Robolectric tests of TechnicianValidationActivity against a StubServer after logIn, each on a
 * blank order from generateBlanco. The postal code places the order in Flanders (9000) or Brussels
 * (1000). The Flemish test first sees an unknown approval number reported, then validates a
 * replaced number and checks it is saved with technicianValidated. One Brussels test shows an
 * access not yet activated, fetches the region's activation link, then validates; the other lowers
 * the boiler count and expects the identifier field back.
 */
package be.jaltetec.antelope.certificate.tv

import android.content.Intent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import be.jaltetec.antelope.R
import be.jaltetec.antelope.StubServer
import be.jaltetec.antelope.certificate.BrusselsCertificateControlTypes
import be.jaltetec.antelope.certificate.CertificateFixtures
import be.jaltetec.antelope.certificate.CertificateFixtures.context
import be.jaltetec.antelope.certificate.CertificateFixtures.launch
import be.jaltetec.antelope.certificate.CertificateFixtures.logIn
import be.jaltetec.antelope.certificate.CertificateFixtures.stored
import be.jaltetec.antelope.certificate.HeatingSystemType
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.boiler.GasType
import be.jaltetec.antelope.certificate.boiler.bxl.BrusselsExhaustSharingTypes
import be.jaltetec.antelope.certificate.fuel.BrusselsSubFuelTypes
import be.jaltetec.antelope.certificate.fuel.Fuel
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.antelope.order.Order
import be.jaltetec.antelope.shows
import be.jaltetec.antelope.stepUntil
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class TechnicianValidationActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun text(id: Int) = context.getString(id)

    /**
     * setUp runs on the generated order after the identifier is set and before save; tests launch
     * and compare ids against the returned saved order.
     */
    private fun order(postalCode: Int, identifier: String, setUp: (Order) -> Unit): Order {
        val order = Order.generateBlanco("Maes", postalCode, "Stad", "Nieuwstraat", "12", "", "", "", 1, null)
        order.certification!!.technicianIdentifier = identifier
        setUp(order)
        return CertificateFixtures.save(order)
    }

    /** The screen's validate button: in Flanders it carries no label of its own. */
    private val flandersValidate = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and hasText("")

    @Test
    fun flemishApprovalIsCheckedAtTheRegionAndAnUnknownNumberIsShownAsSuch() {
        StubServer().use { stub ->
            logIn(stub)
            // ketels[0]!! relies on generateBlanco having already created a first boiler.
            val order = order(9000, "V-9999") { it.certification!!.ketels[0]!!.fuel = Fuel().apply { type = FuelTypes.LIQUID.value } }
            val scenario = launch(TechnicianValidationActivity::class.java, order)
            rule.stepUntil("form") { rule.shows("V-9999") }
            // The matcher, a button with empty text, can match several nodes; onFirst takes the
            // first as the validate button.
            rule.onAllNodes(flandersValidate).onFirst().performClick()
            // ERKENNING2 at the region: the number does not exist.
            rule.stepUntil("unknown approval shown") { rule.shows(text(R.string.flanders_response_approval_non_existent)) }

            // hasSetTextAction limits the replacement to the editable field holding V-9999, not
            // other text that shows it.
            rule.onNode(hasText("V-9999") and hasSetTextAction()).performTextReplacement("V-0451")
            rule.onAllNodes(flandersValidate).onFirst().performClick()
            rule.stepUntil("validated") { rule.shows(text(R.string.technician_is_validated)) }

            // nextAction is called on the activity directly; the save it starts is waited on in
            // the stored order, not assumed to be synchronous.
            scenario.onActivity { it.nextAction() }
            rule.stepUntil("saved") { stored(order.id)!!.certification!!.technicianValidated == true }
            assertEquals("V-0451", stored(order.id)!!.certification!!.technicianIdentifier)
        }
    }

    @Test
    fun brusselsAccessNotYetActivatedIsShownAndActivatedThroughTheRegionsLink() {
        StubServer().use { stub ->
            logIn(stub)
            val order = order(1000, "B-2024-0117") {
                it.certification!!.typeControle = BrusselsCertificateControlTypes.PERIODIC.value
                it.certification!!.ketels[0]!!.apply {
                    verwarmingsSysteem = HeatingSystemType.TYPE_1.value
                    dischargeChannelCombustionGasses = BrusselsExhaustSharingTypes.INDIVIDUAL_HOUSE.value
                    gasType = GasType.PREMIX.value
                    fuel = Fuel().apply { type = FuelTypes.GAS.value; subType = BrusselsSubFuelTypes.GAS_NATURAL.value }
                }
            }
            val scenario = launch(TechnicianValidationActivity::class.java, order)
            // In Brussels the validate control is found by the address_warning_important_changes
            // label plus a click action, not by the empty-text button used in Flanders.
            val validate = hasText(text(R.string.address_warning_important_changes)) and hasClickAction()
            rule.stepUntil("form") { rule.shows("B-2024-0117") }
            rule.onAllNodes(validate).onFirst().performClick()
            // ACCESS2 at the region: the technician has not activated the Brussels access yet.
            val notActivated = text(R.string.brussels_response_not_activated)
            rule.stepUntil("not activated shown") {
                // The not-activated state is matched by content description rather than text.
                rule.onAllNodes(androidx.compose.ui.test.hasContentDescription(notActivated)).fetchSemanticsNodes().isNotEmpty()
            }

            // The activation link the region hands out opens in the browser; opening it activates the number.
            val link = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and hasText("")
            // The same empty-text button matcher as in Flanders now picks the activation link,
            // again the first match.
            rule.onAllNodes(link).onFirst().performClick()
            var browser: Intent? = null
            // nextStartedActivity is read on each pass until the link's intent has been recorded.
            rule.stepUntil("link opened") { scenario.onActivity { browser = shadowOf(it).nextStartedActivity }; browser != null }
            assertEquals(Intent.ACTION_VIEW, browser!!.action)
            // readText fetches the link's URL in place of a browser and ignores the body; only the
            // request matters for the second validate.
            URL(browser!!.dataString).readText()

            rule.onAllNodes(validate).onFirst().performClick()
            rule.stepUntil("validated") { rule.shows(text(R.string.technician_is_validated)) }
            scenario.onActivity { it.nextAction() }
            rule.stepUntil("saved") { stored(order.id)!!.certification!!.technicianValidated == true }
            assertTrue(stored(order.id)!!.certification!!.isTechnicianValidationComplete())
        }
    }

    @Test
    fun brusselsFuelRowsFollowALowerBoilerCount() {
        StubServer().use { stub ->
            logIn(stub)
            // Two boilers, the second without a fuel yet: the identifier is not asked.
            val order = order(1000, "B-2024-0117") {
                it.certification!!.typeControle = BrusselsCertificateControlTypes.PERIODIC.value
                // aantalKetels is set to 2 along with adding the second Boiler, so count and list
                // agree at launch.
                it.certification!!.aantalKetels = 2
                it.certification!!.ketels[0]!!.apply {
                    verwarmingsSysteem = HeatingSystemType.TYPE_2.value
                    dischargeChannelCombustionGasses = BrusselsExhaustSharingTypes.INDIVIDUAL_HOUSE.value
                    gasType = GasType.PREMIX.value
                    fuel = Fuel().apply { type = FuelTypes.GAS.value; subType = BrusselsSubFuelTypes.GAS_NATURAL.value }
                }
                it.certification!!.ketels.add(Boiler(1).apply {
                    verwarmingsSysteem = HeatingSystemType.TYPE_2.value
                    dischargeChannelCombustionGasses = BrusselsExhaustSharingTypes.INDIVIDUAL_HOUSE.value
                    // This Fuel has no type set, unlike the first boiler's.
                    fuel = Fuel()
                })
            }
            launch(TechnicianValidationActivity::class.java, order).use {
                rule.stepUntil("boiler count") { rule.shows("2") }
                // One boiler left: its fuel is known, so the identifier is asked.
                rule.onAllNodes(hasText("2") and hasSetTextAction()).onFirst().performTextReplacement("1")
                rule.stepUntil("identifier asked") { rule.shows("B-2024-0117") }
            }
        }
    }
}
