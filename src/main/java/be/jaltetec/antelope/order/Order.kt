/*
 * Order is a persisted Realm object that links a certification and an overview record under a Long
 * primary key, along with optional external and identifier strings. generateBlanco builds a
 * complete order from plain contact fields alone. It fills summary cells on the overview, two
 * separate address objects on the certification, and a single boiler with a device and a burner,
 * then flags the order as blanco.
 */
package be.jaltetec.antelope.order

import be.jaltetec.antelope.certificate.Certification
import be.jaltetec.antelope.certificate.address.Address
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.boiler.Device
import be.jaltetec.antelope.overview.Overview
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class Order: RealmObject {

    /**
     * generateBlanco does not assign this, so a generated order keeps 0 until a caller sets a key
     * before storing it.
     */
    @PrimaryKey var id: Long = 0

    /**
     * Both defaults give a new Order non-null nested objects, which generateBlanco then replaces
     * with its own filled ones.
     */
    var certification: Certification? = Certification()
    var overview: Overview? = Overview()
    var externalNumber: String? = null
    var blanco: Boolean = false
    var number: String = ""
    var identifier: String? = null

    /** The order's unique identifier under the name the measurement screen uses; not stored. */
    val orderUuid: String?
        get() = identifier

    companion object {
        fun generateBlanco(name: String, postalCode: Int, city: String, street: String, house: String, telephone: String, cellphone: String, mail: String, language: Int, serialNumber: String?): Order {
            // Overview
            val order = Order()
            val overview = Overview()
            // For name "A", street "Main" and house "5", the cell reads "A - Main 5".
            overview.column2row1 = "${name} - ${street} ${house}"
            // The Int is turned into a string here and in both addresses, so it carries no leading
            // zeros.
            overview.column1row1 = postalCode.toString()
            overview.column1row2 = city
            order.overview = overview
            // Certification
            val certification = Certification()
            // Installation address
            val ia = Address(10)
            ia.postcode = postalCode.toString()
            ia.huisnummer = house
            ia.gemeente = city
            ia.straat = street
            ia.naam = name
            ia.telefoon = telephone
            ia.gsm = cellphone
            ia.mail = mail
            ia.taal = language
            certification.installatieAdres = ia
            // Main address
            val h = Address(0)
            h.postcode = postalCode.toString()
            h.huisnummer = house
            h.gemeente = city
            h.straat = street
            h.naam = name
            h.telefoon = telephone
            h.gsm = cellphone
            h.mail = mail
            h.taal = language
            certification.hoofdAdres = h
            // Boiler
            val ketel = Boiler()
            // The device and the burner both get the same serial number, which may be null.
            val toestel = Device(Device.DEVICE)
            toestel.serieNummer = serialNumber
            ketel.toestel = toestel
            val brander = Device(Device.BURNER)
            brander.serieNummer = serialNumber
            ketel.brander = brander
            certification.ketels = realmListOf(ketel)
            certification.gewest = Address.getRegion(postalCode)
            certification.date = RealmInstant.now()
            // Set on order
            order.certification = certification
            // The only place in this code that sets the flag to true.
            order.blanco = true
            return order
        }
    }

}
