/*
 * Tests CompanyV2ViewModel on a stored order with gewest "B" and subContractor set to true.
 * isComplete is expected to stay false until a company name is set and the phone is valid. After
 * that, saveInformation writes the company to the certification's bedrijfsInformatie.
 */
package be.jaltetec.antelope.certificate.company.v2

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
class CompanyV2ViewModelTest {

    @Test
    fun brusselsSubcontractor_needsNameAndPhone_thenIsSavedOnTheOrder() {
        val realm = DefaultRealmProvider().openRealm()
        val order = Order().apply {
            id = 71; number = "C-1"
            certification = Certification().apply { id = 72; orderId = 71; gewest = "B" }
        }
        realm.writeBlocking { copyToRealm(order, UpdatePolicy.ALL) }

        val vm = CompanyV2ViewModel(71)
        vm.subContractor.value = true
        vm.company.apply {
            // The VAT number, given in lower case with dots, is expected to pass, since only the
            // missing name keeps the form incomplete.
            vat = "be 0123.456.789"; address = "Rue 1"; postalCode = "1000"; city = "Bruxelles"
            phone = "02 123 45 67"
        }
        // Brussels asks for the company name.
        assertFalse(vm.isComplete())
        vm.company.name = "Sub BV"
        // A phone containing letters is expected to fail, while slashes and dots used as
        // separators are accepted.
        vm.company.phone = "12ab"
        assertFalse(vm.isComplete())
        vm.company.phone = "02/123.45.67"
        assertTrue(vm.isComplete())

        assertTrue(runBlocking { vm.saveInformation() })
        val stored = realm.query<Order>("id == $0", 71L).first().find()!!
        assertEquals("Sub BV", stored.certification?.bedrijfsInformatie?.name)
    }
}
