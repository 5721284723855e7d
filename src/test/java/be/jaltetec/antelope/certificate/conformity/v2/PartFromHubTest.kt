/*
 * Opens ConformityV2Activity through the Hub helper for a stored order with gewest "W" and
 * typeControle 3. It answers the single question yes, agrees to the suggested dates and presses
 * Next. The test then expects the part to finish, the hub to resolve its result to
 * SignatureActivity, and the certification to read as conformity-complete once the hub is resumed.
 * The order id comes from OrderRepository.save rather than being fixed.
 */
package be.jaltetec.antelope.certificate.conformity.v2

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.CertificatePart
import be.jaltetec.antelope.certificate.Hub
import be.jaltetec.antelope.certificate.Certification
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.fuel.Fuel
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.antelope.certificate.signature.SignatureActivity
import be.jaltetec.antelope.order.Order
import be.jaltetec.antelope.order.OrderRepository
import be.jaltetec.antelope.shows
import be.jaltetec.antelope.stepUntil
import io.realm.kotlin.ext.realmListOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A part opened from the certificate hub as the hub opens it, handing on to the next part when done. */
@RunWith(RobolectricTestRunner::class)
class PartFromHubTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val context: Application get() = ApplicationProvider.getApplicationContext()

    @Test
    fun conformityOpenedFromTheHubChangesItsStateAndHandsOnToTheSignature() {
        // A Walloon periodic control (type 3) of one liquid fuel boiler
        val id = runBlocking {
            OrderRepository.save(Order().apply {
                certification = Certification().apply {
                    gewest = "W"; typeControle = 3
                    ketels = realmListOf(Boiler(1).apply { fuel = Fuel().apply { type = FuelTypes.LIQUID.value } })
                }
            })
        }
        val hub = Hub(rule, id)
        fun conformityComplete() = hub.certification?.isConformityComplete() == true
        // A fresh order must start incomplete; otherwise the final resumeUntil would prove
        // nothing.
        check(!conformityComplete())

        val part = hub.open(CertificatePart.CONFORMITY, ConformityV2Activity::class.java)
        // The hub is expected to pass the order id as the ORDER_ID extra. The -1 default makes a
        // missing extra fail the comparison.
        assertEquals(id, part.intent.getLongExtra("ORDER_ID", -1))
        val conformity = part.activity
        rule.stepUntil("questions shown") { rule.shows(context.getString(R.string.conformity_walloon_conform)) }
        // onNodeWithText expects exactly one match, so this also requires this screen to show a
        // single yes node.
        rule.onNodeWithText(context.getString(R.string.app_radio_yes)).performClick()
        rule.onNodeWithText(context.getString(R.string.conformity_date_agree_suggestion)).performClick()
        rule.onNodeWithText(context.getString(R.string.action_next)).performClick()
        rule.stepUntil("part finished") { conformity.isFinishing }

        // The hub gets the part's result: a Walloon conformity hands on to the signature.
        assertEquals(SignatureActivity::class.java.name, hub.takeResult(part))

        // Back on the hub, the conformity part reads as complete.
        hub.resumeUntil { conformityComplete() }
    }
}
