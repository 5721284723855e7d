/*
 * Robolectric tests of BoilerV2ViewModel against the default Realm. storeOrder writes an order
 * straight into the realm, with a certification and one boiler that lacks only the device model.
 * The view model is built from the order id, and storedBoiler queries the order back to see what
 * saveInformation wrote. One test takes the completion check from failing on the blank model to
 * passing. The other feeds an overlong scanned serial through LeadingScanBarcodes.
 */
package be.jaltetec.antelope.certificate.boiler.v2

import androidx.compose.runtime.mutableStateOf
import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.certificate.Certification
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.boiler.Device
import be.jaltetec.antelope.certificate.fuel.Fuel
import be.jaltetec.antelope.certificate.fuel.FuelTypes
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
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class BoilerV2ViewModelTest {

    /**
     * Opened when the test instance is made, and JUnit makes one instance for each test method.
     */
    private val realm = DefaultRealmProvider().openRealm()

    /** A Flemish order whose one boiler is complete except for the device model. */
    private fun storeOrder(id: Long) {
        val boiler = Boiler(1).apply {
            this.id = id
            stooktoestel = 1
            connectionType = "A"
            numberOfMeasurements = "1"
            individualCollective = 1
            dischargeChannelCombustionGasses = 1
            unit = 1
            condensatie = 0
            fuel = Fuel().apply { this.id = id; type = FuelTypes.LIQUID.value }
            toestel = Device(Device.DEVICE).apply {
                this.id = id; merk = "Brand"; serieNummer = "S1"; vermogen = "24"; bouwjaar = 2010; kenplaatje = 1
            }
            // The burner is a second Device beside the device, which already uses id, so it takes
            // id + 1.
            brander = Device(Device.BURNER).apply { this.id = id + 1 }
        }
        val certification = Certification().apply {
            this.id = id; orderId = id; gewest = "V"; ketels = realmListOf(boiler)
        }
        realm.writeBlocking {
            // UpdatePolicy.ALL overwrites any order with the same primary key already left in the
            // realm.
            copyToRealm(Order().apply { this.id = id; number = "B-$id"; this.certification = certification }, UpdatePolicy.ALL)
        }
    }

    /**
     * Looks the order up by id; find() gives null when there is none, and !! then fails the test.
     */
    private fun storedBoiler(id: Long) = realm.query<Order>("id == $0", id).first().find()!!.certification!!.ketels[0]

    @Test
    fun emptyModelBlocksCompletion_thenBoilerIsSavedComplete() {
        storeOrder(1101)
        val vm = BoilerV2ViewModel(1101)

        // The device model is required: the check fails and check turns on, which marks the blank field in error.
        assertFalse(vm.isComplete())
        // Runs pending main-looper work so that the check state set by isComplete can be read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(vm.check.value)
        assertFalse(vm.completionCheckMap[1]!!)

        // The model is set on the view model's in-memory boiler, which isComplete and
        // saveInformation read.
        vm.currentBoiler.value.toestel!!.model = "M-200"
        assertTrue(vm.isComplete())
        assertTrue(runBlocking { vm.saveInformation() })

        val stored = storedBoiler(1101)
        assertTrue(stored.stooktoestelCompleted)
        assertEquals("M-200", stored.toestel?.model)
        // A single unit: the burner takes the device's nameplate data.
        assertEquals("M-200", stored.brander?.model)
    }

    @Test
    fun scannedSerialNumberIsCutTo50AndSaved() {
        storeOrder(1111)
        val vm = BoilerV2ViewModel(1111)
        val device = vm.currentBoiler.value.toestel!!
        // Scanning starts on and the serial starts empty, so the handler's effect on both can be
        // seen.
        val scanning = mutableStateOf(true)
        val serial = mutableStateOf("")

        // The handler the boiler screen's serieNumberScanned hands the analysed barcodes to.
        LeadingScanBarcodes(scanning, device, serial)(listOf("X".repeat(60)))

        // One result is enough: the handler turns scanning off.
        assertFalse(scanning.value)
        // Sixty characters in, only the first 50 kept, and the save stores the cut value.
        assertEquals("X".repeat(50), serial.value)
        assertTrue(runBlocking { vm.saveInformation() })
        assertEquals("X".repeat(50), storedBoiler(1111).toestel?.serieNummer)
    }
}
