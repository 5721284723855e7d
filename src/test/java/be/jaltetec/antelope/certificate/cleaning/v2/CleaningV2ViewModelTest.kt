/*
 * Tests the completion rule of CleaningV2ViewModel and what saveInformation writes. Each test
 * stores an order whose certification has gewest "V", builds the view model from its id and sets
 * answers on vm.cleaning directly. The stored reiniging's completed flag is expected to match
 * isComplete at the moment of saving: true in the first test, false in the second.
 */
package be.jaltetec.antelope.certificate.cleaning.v2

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
class CleaningV2ViewModelTest {

    @Test
    fun unansweredChimneyBlocksCompletion_thenCleaningIsSaved() {
        val realm = DefaultRealmProvider().openRealm()
        realm.writeBlocking {
            copyToRealm(Order().apply {
                id = 1401; number = "C-1"
                certification = Certification().apply {
                    id = 1401; orderId = 1401; gewest = "V"; ketels = realmListOf(Boiler(1).apply { id = 1401 })
                }
            }, UpdatePolicy.ALL)
        }
        val vm = CleaningV2ViewModel(1401)
        vm.cleaning.apply {
            // Four answers are set, but schoorsteen is left as the fresh cleaning holds it, and
            // the test expects that not to count as answered.
            otherCleanedFlanders = 0; nazichtGoedeWerking = 1; terugSlag = 1; controleRookgasDichtheid = 1
        }
        assertFalse(vm.isComplete())

        vm.cleaning.schoorsteen = 1
        assertTrue(vm.isComplete())
        assertTrue(runBlocking { vm.saveInformation() })

        val stored = realm.query<Order>("id == $0", 1401L).first().find()!!.certification!!.reiniging!!
        assertTrue(stored.completed)
        assertEquals(1, stored.schoorsteen)
    }

    @Test
    fun orderWithoutBoilersCompletes_thenAnAnswerTakenBackIsSavedIncomplete() {
        val realm = DefaultRealmProvider().openRealm()
        realm.writeBlocking {
            copyToRealm(Order().apply {
                id = 1411; number = "C-2"
                // No ketels are given, so this certification has no boiler at all.
                certification = Certification().apply { id = 1411; orderId = 1411; gewest = "V" }
            }, UpdatePolicy.ALL)
        }
        val vm = CleaningV2ViewModel(1411)
        vm.cleaning.apply {
            otherCleanedFlanders = 0; nazichtGoedeWerking = 1; terugSlag = 1; controleRookgasDichtheid = 1; schoorsteen = 1
        }
        // No boiler yet: no fuel checks are added.
        assertTrue(vm.isComplete())

        // -1 is expected to read as unanswered, so taking back a single answer makes the whole
        // cleaning incomplete again.
        vm.cleaning.schoorsteen = -1
        assertFalse(vm.isComplete())
        assertTrue(runBlocking { vm.saveInformation() })
        assertFalse(realm.query<Order>("id == $0", 1411L).first().find()!!.certification!!.reiniging!!.completed)
    }
}
