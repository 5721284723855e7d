/*
 * Tests how DeliveryV2ViewModel splits a delivery into parts by gewest and when it counts as
 * complete. Orders are written straight into Realm by store, and one view model is built per order
 * id. The keys of completionCheckMap give the parts: three for "V" and two for "W", including when
 * the order has no boiler.
 */
package be.jaltetec.antelope.certificate.delivery.v2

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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeliveryV2ViewModelTest {

    private fun store(id: Long, gewest: String) {
        val realm = DefaultRealmProvider().openRealm()
        // Certification and boiler ids are derived from the order id, so 321 gives 322 and 323,
        // and the test's two orders, 321 and 331, never share an id.
        val order = Order().apply { this.id = id; number = "D-$id"; certification = Certification().apply { this.id = id + 1; orderId = id; this.gewest = gewest; ketels = realmListOf(Boiler(0).apply { this.id = id + 2 }) } }
        realm.writeBlocking { copyToRealm(order, UpdatePolicy.ALL) }
        realm.close()
    }

    @Test
    fun flandersHasThreePartsWalloniaTwo_andTheBlankDeliveryIsSavedIncomplete() {
        store(321, "V")
        store(331, "W")
        val flanders = DeliveryV2ViewModel(321)
        val wallonia = DeliveryV2ViewModel(331)
        assertEquals(setOf(0, 1, 2), flanders.completionCheckMap.keys)
        assertEquals(setOf(0, 1), wallonia.completionCheckMap.keys)
        // A negative answer counts as unanswered, so the part and the whole delivery are incomplete.
        flanders.delivery.instructiesAanwezig = -1
        wallonia.delivery.koppelingBranderKetel = -1
        assertFalse(flanders.isFlandersPart1Completed())
        assertFalse(flanders.isComplete())
        assertFalse(wallonia.isWalloniaPart1Completed())
        assertFalse(wallonia.isComplete())
        // saveInformation is expected to return true even for an incomplete delivery, which is
        // then stored with completed false.
        assertTrue(runBlocking { flanders.saveInformation() })

        val realm = DefaultRealmProvider().openRealm()
        val stored = realm.query<Order>("id == $0", 321L).first().find()!!
        assertEquals(false, stored.certification?.opleveringsInformatie?.completed)
        realm.close()
    }

    @Test
    fun flandersWithoutBoilers_checksItsPartsWithoutCrash() {
        val realm = DefaultRealmProvider().openRealm()
        realm.writeBlocking {
            copyToRealm(Order().apply { id = 341; number = "D-341"; certification = Certification().apply { id = 342; orderId = 341; gewest = "V" } }, UpdatePolicy.ALL)
        }
        realm.close()
        val flanders = DeliveryV2ViewModel(341)
        // Only the part keys are checked, so the test passes as long as building the view model
        // and its map without ketels does not throw.
        assertEquals(setOf(0, 1, 2), flanders.completionCheckMap.keys)
    }
}
