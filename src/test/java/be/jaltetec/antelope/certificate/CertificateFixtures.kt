/*
 * Builds and stores the orders the certificate tests use, and prepares the app for a stub server.
 * Orders are written to Realm through DefaultRealmProvider and orderModel and read back the same
 * way, so tests check what the screens saved. launch passes only the order id, and the activity
 * loads the order itself. logIn registers the provider, points the app at the stub, and inserts a
 * login carrying a freshly activated AuthKey.
 */
package be.jaltetec.antelope.certificate

import android.app.Activity
import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.StubServer
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.cleaning.Cleaning
import be.jaltetec.antelope.certificate.conformity.Appointment
import be.jaltetec.antelope.certificate.conformity.Conformity
import be.jaltetec.antelope.certificate.fuel.Fuel
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.antelope.certificate.measurement.Measurement
import be.jaltetec.antelope.certificate.signature.Signature
import be.jaltetec.antelope.db.contentprovider.AntelopeProvider
import be.jaltetec.antelope.order.Order
import be.jaltetec.antelope.order.OrderRepository
import be.jaltetec.antelope.utils.extensions.orderModel
import com.google.gson.JsonParser
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmInstant
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric

/** Test data and steps shared by the certificate screen tests. */
internal object CertificateFixtures {
    /**
     * This is a getter, so each use fetches the Application of the test that is running.
     */
    val context: Application get() = ApplicationProvider.getApplicationContext()

    /** The host app hands over a login activated at the stub, with the app pointed at it. */
    fun logIn(stub: StubServer) {
        // The provider must be registered first because the param and login inserts below go
        // through its content URIs.
        Robolectric.setupContentProvider(AntelopeProvider::class.java, StubServer.AUTHORITY)
        stub.pointAppAt(context)
        val key = JsonParser.parseString(
            stub.post("api/Client/Activate?clientId=39012&password=heating&firebaseId=fb&newLogin=true")
        ).asJsonObject["Ticket"].asJsonObject["AuthKey"].asString
        context.contentResolver.insert(Uri.parse("content://${StubServer.AUTHORITY}/login"), ContentValues().apply {
            // Unlike StubServer.storeLogin, this login carries only the key and the token fb, with
            // no validity flag or dates.
            put("jsonObject", """{"User":"39012","Password":"heating","AuthKey":"$key","token":"fb"}"""); put("value", false)
        })
    }

    /** A new order as the overview creates it (Order.generateBlanco), stored; its region follows the postal code. */
    fun blanco(postalCode: Int): Order = save(
        Order.generateBlanco("Maes", postalCode, "Stad", "Nieuwstraat", "12", "", "", "", 1, null)
    )

    /** A Flemish periodic control, technician validated, of one liquid fuel boiler whose fuel is confirmed; gives its id. */
    fun flemishFuelConfirmed(): Long = runBlocking {
        // OrderRepository.save gives the stored id as a Long, and runBlocking makes the call
        // synchronous for the test.
        OrderRepository.save(Order().apply {
            certification = Certification().apply {
                gewest = "V"; typeControle = 1; technicianValidated = true
                ketels = realmListOf(Boiler(1).apply { fuel = Fuel().apply { type = FuelTypes.LIQUID.value; confirmed = true } })
            }
        })
    }

    /**
     * Saves through the Realm order model and returns the same instance, so callers keep using the
     * object they built.
     */
    fun save(order: Order): Order = order.also { runBlocking { DefaultRealmProvider().openRealm().orderModel().save(it) } }

    /**
     * Gives null when no order with this id is stored; the tests use this to see that a sent order
     * was removed.
     */
    fun stored(id: Long): Order? = DefaultRealmProvider().openRealm().orderModel().getFromId(id, true)

    /**
     * A Flemish periodic control of one liquid fuel boiler with every part done, the technician
     * (approval V-0451 of the stub's data) validated and signed; not yet validated with the region.
     */
    fun flemishComplete(serial: String): Order {
        // The serial goes into generateBlanco and is also written as volgNummer, so the stub's
        // data record can be searched for it.
        val order = Order.generateBlanco("Peeters", 9000, "Gent", "Kerkstraat", "5", "", "", "klant@example.be", 1, serial)
        order.certification!!.apply {
            typeControle = FlandersCertificateControlTypes.PERIODIC.value
            volgNummer = serial
            technicianValidated = true
            addressValidated = true
            technicianIdentifier = "V-0451"
            installatieAdres!!.apply { confirmed = true; externalId = "5" }
            hoofdAdres!!.confirmed = true
            ketels = realmListOf(Boiler(1).apply {
                fuel = Fuel().apply { type = FuelTypes.LIQUID.value; confirmed = true }
                stooktoestelCompleted = true
                ventilatieMeetOpeningCompleted = true
                // One final, completed measurement matches the numberOfMeasurements value of 1.
                numberOfMeasurements = "1"
                measurements = realmListOf(Measurement(1, 1, false, "FINAL").apply { completed = true })
            })
            reiniging = Cleaning().apply { completed = true }
            conformity = Conformity().apply { completed = true }
            appointment = Appointment().apply { completed = true }
            handtekeningInformatie = Signature().apply {
                uurBegin = RealmInstant.now(); uurTot = RealmInstant.now()
                techniekerNaam = "Jan Peeters"; erkenningNummer = "V-0451"
                handtekeningTechnieker = "R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7"
            }
        }
        return save(order)
    }

    /**
     * Only the id goes into the intent, under ORDER_ID, so the order has to be saved first for the
     * activity to find it.
     */
    fun <A : Activity> launch(cls: Class<A>, order: Order): ActivityScenario<A> =
        ActivityScenario.launch(Intent(context, cls).putExtra("ORDER_ID", order.id))
}
