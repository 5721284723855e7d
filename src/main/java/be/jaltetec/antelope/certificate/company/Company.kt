package be.jaltetec.antelope.certificate.company

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Keeps letters and digits only, uppercased, so "be 0123.456.789" becomes "BE0123456789". A null
 * VAT becomes empty.
 */
val Company.normalisedVat: String
    get() = vat.orEmpty().filter { it.isLetterOrDigit() }.uppercase()

/**
 * Realm model of the company information printed on a certificate.
 */
open class Company : RealmObject {

    @PrimaryKey
    var id: Long = 0

    var name: String? = null

    var address: String? = null

    var postalCode: String? = null

    var city: String? = null

    var phone: String? = null

    var fax: String? = null

    var mail: String? = null

    var vat: String? = null

    var logo: String? = null

    var oca: Int = 0

    /** True for the base (default) company. */
    var base: Boolean = false

    /** Brussels asks for the enterprise name of a subcontracting company. */
    fun isNameMandatory(gewest: String?): Boolean = gewest == "B"

    fun isNameCorrect(): Boolean = !name.isNullOrBlank() && name!!.length <= 100

    /** A phone number of 9 to 33 characters, the length the phone fields of the app take. */
    fun isPhoneCorrect(): Boolean = phone?.length in 9..33

    /**
     * The subcontractor's details that the company screen asks in every region: a correct name,
     * VAT number, address, postal code, city and a correct phone number.
     */
    fun isComplete(): Boolean =
        isNameCorrect() && isPhoneCorrect() &&
            listOf(vat, address, postalCode, city).none { it.isNullOrBlank() }

    /** True when any field of the form holds text. */
    fun hasInformation(): Boolean =
        listOf(name, address, postalCode, city, phone, fax, mail, vat).any { !it.isNullOrBlank() }
}
