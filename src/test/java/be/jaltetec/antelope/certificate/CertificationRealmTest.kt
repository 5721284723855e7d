/*
 * Checks the certificate model against a real Realm. A full order graph survives a write and a
 * query, canOpen answers per region on the stored copy, and removeBoilersUntil trims a
 * certificate's boiler list. Each test builds objects with fixed ids, copies them in with
 * UpdatePolicy.ALL, and reads them back by id.
 */
package be.jaltetec.antelope.certificate

import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.address.Address
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.measurement.Measurement
import be.jaltetec.antelope.order.Order
import be.jaltetec.antelope.utils.extensions.certificateModel
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import io.realm.kotlin.ext.realmListOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CertificationRealmTest {

    @Test
    fun certificationWithOrderBoilerMeasurementAndAddress_survivesRealmAndDecidesCanOpen() {
        val realm = DefaultRealmProvider().openRealm()

        // The fourth constructor argument shows up as title, which is checked below as INIT.
        val measurement = Measurement(1, 1, true, "INIT").apply { id = 41; drukSchoorsteen = 2.5 }
        val boiler = Boiler(1).apply {
            id = 31
            measurements = realmListOf(measurement)
        }
        val certification = Certification().apply {
            id = 21
            orderId = 11
            gewest = "V"
            validated = true
            installatieAdres = Address(10).apply { id = 51; postcode = "9000"; gemeente = "Gent" }
            ketels = realmListOf(boiler)
        }
        val order = Order().apply { id = 11; number = "A-1"; this.certification = certification }

        // UpdatePolicy.ALL overwrites objects with these ids left by another test, instead of
        // failing on a duplicate primary key.
        realm.writeBlocking { copyToRealm(order, UpdatePolicy.ALL) }

        val stored = realm.query<Order>("id == $0", 11L).first().find()!!
        val storedCertification = stored.certification!!
        assertEquals("A-1", stored.number)
        assertEquals("Gent", storedCertification.installatieAdres?.gemeente)
        assertEquals(1, storedCertification.ketels.size)
        // A delta of 0.0 demands exactly the stored 2.5.
        assertEquals(2.5, storedCertification.ketels[0].measurements[0].drukSchoorsteen!!, 0.0)
        assertEquals("INIT", storedCertification.ketels[0].measurements[0].title)

        // A validated Flemish certificate may not reopen the technician part; in Wallonia it may.
        assertEquals(
            R.string.certificate_activity_open_impossible_validated,
            storedCertification.canOpen(CertificatePart.TECHNICIAN_VALIDATION)
        )
        // The queried object is frozen, so the change goes through findLatest inside a write. The
        // certification is then queried again by id to see the new region.
        realm.writeBlocking { findLatest(storedCertification)!!.gewest = "W" }
        assertNull(
            realm.query<Certification>("id == $0", 21L).first().find()!!
                .canOpen(CertificatePart.TECHNICIAN_VALIDATION)
        )
    }

    @Test
    fun trimmingBoilersKeepsTheFirstOnesAndDeletesOnlyTheDropped() {
        val realm = DefaultRealmProvider().openRealm()
        val order = Order().apply {
            id = 12
            certification = Certification().apply {
                id = 22
                ketels = realmListOf(Boiler(1).apply { id = 32 }, Boiler(2).apply { id = 33 }, Boiler(3).apply { id = 34 })
            }
        }
        realm.writeBlocking { copyToRealm(order, UpdatePolicy.ALL) }

        // Keeps the first 2 of order 12's 3 boilers: ids 32 and 33 stay and 34 goes.
        runBlocking { realm.certificateModel().removeBoilersUntil(12, 2) }

        val ketels = realm.query<Order>("id == $0", 12L).first().find()!!.certification!!.ketels
        assertEquals(listOf(32L, 33L), ketels.map { it.id })
        // The dropped boiler is deleted from Realm, not just unlinked from the list.
        assertNull(realm.query<Boiler>("id == $0", 34L).first().find())
    }
}
