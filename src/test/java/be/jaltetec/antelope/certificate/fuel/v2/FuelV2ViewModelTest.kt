/*
 * Checks, without any UI, that FuelV2ViewModel treats a gas choice on a gewest V order as
 * incomplete until a label is set, and that saving then writes a confirmed fuel onto the first
 * boiler. The order is put straight into the default Realm and the view model is built on an
 * AntelopeRepository with the order id. The stored fuel is then read back by a query.
 */
package be.jaltetec.antelope.certificate.fuel.v2

import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.certificate.Certification
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.antelope.db.AntelopeRepository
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
class FuelV2ViewModelTest {

    @Test
    fun chosenGasFuelNeedsItsLabelInFlanders_andIsSaved() {
        val realm = DefaultRealmProvider().openRealm()
        // UpdatePolicy.ALL updates any object already stored with these ids instead of failing.
        realm.writeBlocking {
            copyToRealm(Order().apply {
                id = 1201; number = "F-1"
                certification = Certification().apply {
                    id = 1201; orderId = 1201; gewest = "V"; ketels = realmListOf(Boiler(1).apply { id = 1201 })
                }
            }, UpdatePolicy.ALL)
        }
        val vm = FuelV2ViewModel(AntelopeRepository(), 1201)

        vm.onTypeChange(FuelTypes.GAS.value)
        // The subtype is passed as the raw number 1, and the stored value is compared with the
        // same number below.
        vm.onSubtypeChange(1)
        // For gewest V, type and subtype alone do not complete the part; the label is still
        // missing.
        assertFalse(vm.isComplete())

        vm.onLabelChange(1)
        assertTrue(vm.isComplete())
        // The save must report true before the Realm is read.
        assertTrue(runBlocking { vm.saveInformation() })

        val fuel = realm.query<Order>("id == $0", 1201L).first().find()!!.certification!!.ketels[0].fuel!!
        assertEquals(FuelTypes.GAS.value, fuel.type)
        assertEquals(1, fuel.subType)
        assertTrue(fuel.confirmed)
    }
}
