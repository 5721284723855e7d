/*
 * Opens MeasurementAnalysisV2Activity directly for a gewest B order whose one boiler burns liquid
 * fuel. The test taps the first Yes on the screen, saves, and checks that the first measurement
 * now stores 1 for soot or agglomerates present. The order is written into the default Realm
 * before launch, so the activity can load it through the ORDER_ID extra.
 */
package be.jaltetec.antelope.certificate.ma.v2

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.Certification
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.fuel.Fuel
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.antelope.certificate.measurement.Measurement
import be.jaltetec.antelope.order.Order
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import io.realm.kotlin.ext.realmListOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MeasurementAnalysisV2ActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun brusselsLiquidFuelAnswersSootAgglomerates() {
        val order = Order().apply {
            id = 811; number = "MA-811"
            certification = Certification().apply {
                id = 811; orderId = 811; gewest = "B"
                ketels = realmListOf(Boiler(1).apply {
                    id = 811
                    fuel = Fuel().apply { type = FuelTypes.LIQUID.value }
                    measurements = realmListOf(Measurement(1, 1, true, "INIT").apply { id = 8110 })
                })
            }
        }
        // The blocking write finishes before the activity starts, so the screen finds the order
        // when it loads.
        DefaultRealmProvider().openRealm().writeBlocking { copyToRealm(order, UpdatePolicy.ALL) }
        val app = ApplicationProvider.getApplicationContext<android.content.Context>()
        // ActivityScenario starts the activity itself; the empty compose rule only queries its
        // nodes.
        val scenario = ActivityScenario.launch<MeasurementAnalysisV2Activity>(
            Intent(app, MeasurementAnalysisV2Activity::class.java).putExtra("ORDER_ID", 811L)
        )
        // Index 0 takes the first Yes node found; the final assertion checks that this is the soot
        // or agglomerates answer.
        rule.onAllNodesWithText(app.getString(R.string.yes))[0].performClick()
        // Waiting for idle lets the click's state change settle before the save reads it.
        rule.waitForIdle()
        // onActivity runs on the main thread, and runBlocking holds it there until the save
        // finishes, before the Realm is read.
        scenario.onActivity { runBlocking { it.vm.saveInformation() } }

        // A fresh Realm handle reads the order from storage.
        val stored = DefaultRealmProvider().openRealm().query<Order>("id == $0", 811L).first().find()!!
        assertEquals(1, stored.certification!!.ketels[0].measurements[0]!!.sootOrAgglomeratesPresent)
    }
}
