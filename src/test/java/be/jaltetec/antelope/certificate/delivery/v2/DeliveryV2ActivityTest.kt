/*
 * Drives DeliveryV2Activity opened through the Hub helper for an order built by
 * Order.generateBlanco, with gewest "W", typeControle 8 and the first part's answers already
 * stored. Pressing ">" moves to the second part. Pressing it again with afmetingNota unanswered is
 * expected to save an incomplete delivery and keep the screen open. After the dna radio is picked,
 * a third ">" stores the delivery complete and the hub resolves the result to
 * ConformityV2Activity.
 */
package be.jaltetec.antelope.certificate.delivery.v2

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.CertificatePart
import be.jaltetec.antelope.certificate.Hub
import be.jaltetec.antelope.certificate.conformity.v2.ConformityV2Activity
import be.jaltetec.antelope.certificate.delivery.DeliveryInformation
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner::class)
class DeliveryV2ActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val context: Application get() = ApplicationProvider.getApplicationContext()

    @Test
    fun walloonDeliveryOpenedFromTheHubIsSavedCompleteOnceTheDimensioningIsAnswered() {
        // A Walloon delivery with the first part answered; the dimensioning note of the second not yet.
        val id = runBlocking {
            OrderRepository.save(Order.generateBlanco("Dubois", 5000, "Namur", "Rue de Fer", "3", "", "", "", 2, "S2").apply {
                certification!!.apply {
                    gewest = "W"; typeControle = 8
                    opleveringsInformatie = DeliveryInformation().apply {
                        koppelingBranderKetel = 1; toereikendBranderKetel = 1
                        generatorNietWaterdicht = 0; generatorNietCondenserend = 0; generateurIndividuel = 1
                        instructiesAanwezig = 1; ameneeComburant = 1
                    }
                }
            })
        }
        val hub = Hub(rule, id)
        fun deliveryComplete() = hub.certification?.isDeliveryComplete() == true
        check(!deliveryComplete())

        val part = hub.open(CertificatePart.DELIVERY, DeliveryV2Activity::class.java)
        val delivery = part.activity
        val dimensioning = context.getString(R.string.delivery_walloon_tab2_dimensioning)
        // Each click first turns auto advance on, so the clock moves by itself while the click is
        // handled.
        fun click(text: String) { rule.mainClock.autoAdvance = true; rule.onNodeWithText(text).performClick() }
        fun stored() = OrderRepository.getFromId(id)!!.certification!!.opleveringsInformatie

        // The first part is complete: Next turns to the second.
        rule.stepUntil("first part shown") { rule.shows(">") }
        click(">")
        rule.stepUntil("second part shown") { rule.shows(dimensioning) && stored() != null }

        // The dimensioning note is missing: saved incomplete, the screen stays.
        click(">")
        // stepUntil has no change to wait for when the save stays incomplete. Instead, 60 frames
        // are advanced, each with the main looper idled and a 10 ms sleep, about 600 ms of real
        // time, before the stored state is read.
        repeat(60) { rule.mainClock.advanceTimeByFrame(); shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertFalse(stored()!!.completed)
        assertFalse(delivery.isFinishing)

        // The dna radio is the answer expected to be stored as 2 in afmetingNota.
        click(context.getString(R.string.app_radio_dna))
        click(">")
        rule.stepUntil("part finished") { delivery.isFinishing }
        assertTrue(stored()!!.completed)
        assertEquals(2, stored()!!.afmetingNota)

        // The hub gets the result: the conformity follows.
        assertEquals(ConformityV2Activity::class.java.name, hub.takeResult(part))
        hub.resumeUntil { deliveryComplete() }
    }
}
