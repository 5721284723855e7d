/*
 * Tests ControlV2ViewModel against orders written straight into Realm. Each test stores an Order
 * with a certification and one boiler, then builds the view model from the order id, so the write
 * has to come first. It then checks completion and the fields on ci, calls saveInformation inside
 * runBlocking and reads the order back by id to see what was persisted.
 */
package be.jaltetec.antelope.certificate.ci.control.v2

import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.certificate.Certification
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.order.Order
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import io.realm.kotlin.ext.realmListOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ControlV2ViewModelTest {

    @Test
    fun unansweredControl_isIncompleteAndIsSavedWithItsState() {
        val realm = DefaultRealmProvider().openRealm()
        val order = Order().apply {
            id = 301; number = "C-1"
            certification = Certification().apply { id = 302; orderId = 301; gewest = "B"; ketels = realmListOf(Boiler(1).apply { id = 303 }) }
        }
        // With UpdatePolicy.ALL, copyToRealm updates an existing object with the same primary key
        // instead of throwing. That matters here because the ids 301 to 303 are set by hand.
        realm.writeBlocking { copyToRealm(order, UpdatePolicy.ALL) }

        val vm = ControlV2ViewModel(301)
        // Nothing answered yet: the required answers are missing, and the result is kept on ci.
        assertFalse(vm.isComplete())
        assertFalse(vm.ci.controlCompleted)
        assertTrue(runBlocking { vm.saveInformation() })

        // The id is bound as the Long 301L. find() returns null when no order matches, and the !!
        // turns that into a test failure.
        val stored = realm.query<Order>("id == $0", 301L).first().find()!!
        assertNotNull(stored.certification?.controlInformation)
        assertEquals(false, stored.certification?.controlInformation?.controlCompleted)
        realm.close()
    }

    @Test
    fun newControl_takesTheLastBoilersEmissionsRequirementAndSavesIt() {
        val realm = DefaultRealmProvider().openRealm()
        val order = Order().apply {
            id = 321; number = "C-2"
            // The only boiler, and so also the last one, has requirementsMet = 1. This is the
            // value the fresh control is expected to copy.
            certification = Certification().apply { id = 322; orderId = 321; gewest = "B"; ketels = realmListOf(Boiler(1).apply { id = 323; requirementsMet = 1 }) }
        }
        realm.writeBlocking { copyToRealm(order, UpdatePolicy.ALL) }

        // No control information stored yet: the fresh one takes the boiler's answer and is saved with it.
        val vm = ControlV2ViewModel(321)
        assertEquals(1, vm.ci.exigenceCombustionEmissions)
        assertTrue(runBlocking { vm.saveInformation() })

        val stored = realm.query<Order>("id == $0", 321L).first().find()!!
        assertEquals(1, stored.certification?.controlInformation?.exigenceCombustionEmissions)
        realm.close()
    }
}
