/*
 * Checks that LaunchInfoV2ViewModel gives a gewest B certification that has no launch information
 * a LaunchInfo, reports its completeness and saves an edited field. The order goes straight into
 * the default Realm and is read back by a query.
 */
package be.jaltetec.antelope.certificate.li.v2

import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.certificate.Certification
import be.jaltetec.antelope.order.Order
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaunchInfoV2ViewModelTest {

    @Test
    fun launchInformation_isAttachedCheckedAndSaved() {
        val realm = DefaultRealmProvider().openRealm()
        val order = Order().apply { id = 311; number = "L-1"; certification = Certification().apply { id = 312; orderId = 311; gewest = "B" } }
        realm.writeBlocking { copyToRealm(order, UpdatePolicy.ALL) }

        val vm = LaunchInfoV2ViewModel(311)
        // The !! requires that the view model attached launch information on loading, since the
        // stored certification had none.
        val li = vm.order.certification!!.launchInformation!!
        // The view model's isComplete must agree with the LaunchInfo's own isComplete, whatever
        // that is for a fresh object.
        assertEquals(li.isComplete, vm.isComplete())
        li.additionalInformationC = "checked"
        assertTrue(runBlocking { vm.saveInformation() })

        val stored = realm.query<Order>("id == $0", 311L).first().find()!!
        assertNotNull(stored.certification?.launchInformation)
        assertEquals("checked", stored.certification?.launchInformation?.additionalInformationC)
        // The Realm is closed only after the last read of stored, which comes from it.
        realm.close()
    }
}
