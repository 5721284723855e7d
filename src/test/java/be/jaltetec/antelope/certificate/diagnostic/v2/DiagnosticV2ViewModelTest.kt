/*
 * Checks that the diagnosis part of order 1501 is incomplete while a pump problem is indicated
 * without a location, becomes complete once the location is set, and is then stored as completed.
 * The order is written straight into the default Realm, the view model loads it by order id, and
 * the saved diagnosis is read back by a query on that Realm.
 */
package be.jaltetec.antelope.certificate.diagnostic.v2

import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.certificate.Certification
import be.jaltetec.antelope.order.Order
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiagnosticV2ViewModelTest {

    @Test
    fun pumpProblemNeedsLocation_thenDiagnosisIsSaved() {
        val realm = DefaultRealmProvider().openRealm()
        // UpdatePolicy.ALL updates an object already stored under the same id instead of failing
        // the write.
        realm.writeBlocking {
            copyToRealm(Order().apply {
                id = 1501; number = "D-1"
                certification = Certification().apply { id = 1501; orderId = 1501; gewest = "V" }
            }, UpdatePolicy.ALL)
        }
        val vm = DiagnosticV2ViewModel(1501)
        vm.diagnosis.apply {
            diagnosePresent = 1; diagnosticModificationSince = 0; controlSystemAbsent = 1; pumpProblemIndication = 1
        }
        assertFalse(vm.isComplete())

        vm.diagnosis.pumpProblemLocation = "Cellar"
        assertTrue(vm.isComplete())
        assertTrue(runBlocking { vm.saveInformation() })

        // The !! chain fails the test if the save attached no diagnosis to the certification.
        val stored = realm.query<Order>("id == $0", 1501L).first().find()!!.certification!!.diagnose!!
        assertTrue(stored.completed)
        assertEquals("Cellar", stored.pumpProblemLocation)
    }
}
