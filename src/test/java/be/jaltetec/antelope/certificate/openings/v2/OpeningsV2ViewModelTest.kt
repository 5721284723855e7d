/*
 * Tests OpeningsV2ViewModel directly against the default Realm. Each test writes an order and
 * certification under its own id with UpdatePolicy.ALL, so reruns overwrite instead of clashing,
 * then builds the view model for that id. The first sets the boiler answers by hand and checks two
 * things: an absent opening without a remark is incomplete, and saving with a remark stores both
 * the remark and ventilatieMeetOpeningCompleted. The second checks that a certification with no
 * boilers survives opening, hasChanges and saveInformation.
 */
package be.jaltetec.antelope.certificate.openings.v2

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
class OpeningsV2ViewModelTest {

    @Test
    fun absentOpeningNeedsRemark_thenOpeningsAreSavedComplete() {
        val realm = DefaultRealmProvider().openRealm()
        realm.writeBlocking {
            copyToRealm(Order().apply {
                id = 1301; number = "O-1"
                certification = Certification().apply {
                    id = 1301; orderId = 1301; gewest = "V"; ketels = realmListOf(Boiler(1).apply { id = 1301 })
                }
            }, UpdatePolicy.ALL)
        }
        val vm = OpeningsV2ViewModel(1301)
        vm.boiler.drukRookgasafvoerKanaal = 1
        vm.boiler.verluchting = 1
        vm.boiler.present = 0

        assertFalse(vm.isComplete())

        vm.boiler.presentRemark = "Opening closed off"
        assertTrue(runBlocking { vm.saveInformation() })

        // The order is queried again from Realm rather than read from vm.boiler, so the assertions
        // see what the save committed.
        val stored = realm.query<Order>("id == $0", 1301L).first().find()!!.certification!!.ketels[0]
        assertTrue(stored.ventilatieMeetOpeningCompleted)
        assertEquals("Opening closed off", stored.presentRemark)
    }

    @Test
    fun emptyBoilerList_opensAndLeavesWithoutCrash() {
        DefaultRealmProvider().openRealm().writeBlocking {
            copyToRealm(Order().apply {
                id = 1302; number = "O-2"
                certification = Certification().apply { id = 1302; orderId = 1302; gewest = "V" }
            }, UpdatePolicy.ALL)
        }
        // Neither opening the screen nor the leave check may throw on the empty list.
        val vm = OpeningsV2ViewModel(1302)
        vm.hasChanges()
        assertTrue(runBlocking { vm.saveInformation() })
    }
}
