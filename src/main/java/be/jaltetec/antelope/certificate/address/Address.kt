package be.jaltetec.antelope.certificate.address

import com.google.gson.annotations.SerializedName
import be.jaltetec.antelope.certificate.boiler.bxl.BrusselsExhaustSharingTypes
import be.jaltetec.core.extensions.isValidMail
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Realm model of an address of a certificate (installation address type 10, main address type 0).
 * The JSON keys follow the ICE address of the API.
 */
open class Address(var type: Int) : RealmObject {

    @PrimaryKey
    var id: Long = 0

    @SerializedName("AdpnId")
    var externalId: String? = null

    @SerializedName("CountryCode")
    var countryCode: Int = 0

    @SerializedName("Vti")
    var vti: Int = 0

    @SerializedName("Taal")
    var taal: Int = 0
        set(value) { field = value; listener?.onChange() }

    @SerializedName("VtiAndere")
    var vtiAndere: String? = null

    @SerializedName("Naam")
    var naam: String? = null
        set(value) { field = value; listener?.onChange() }

    @SerializedName("Straat")
    var straat: String? = null
        set(value) { field = value; listener?.onChange() }

    @SerializedName("Huisnummer")
    var huisnummer: String? = null
        set(value) { field = value; listener?.onChange() }

    @SerializedName("Postcode")
    var postcode: String? = null
        set(value) { field = value; listener?.onChange() }

    @SerializedName("Gemeente")
    var gemeente: String? = null
        set(value) { field = value; listener?.onChange() }

    @SerializedName("Telefoon")
    var telefoon: String? = null
        set(value) { field = value; listener?.onChange() }

    @SerializedName("Fax")
    var fax: String? = null

    @SerializedName("Gsm")
    var gsm: String? = null
        set(value) { field = value; listener?.onChange() }

    @SerializedName("Email")
    var mail: String? = null
        set(value) { field = value; listener?.onChange() }

    @SerializedName("Nr")
    var number: Int = 0

    @SerializedName("KlantNr")
    var clientNumber: Int = 0

    @SerializedName("TypeKlant")
    var clientType: Int = 0

    @SerializedName("Vat")
    var vat: String? = null

    @SerializedName("Country")
    var country: String? = null

    @SerializedName("EnvironmentalPermit")
    var environmentalPermitNumber: String? = null

    @SerializedName("PebReference")
    var pebReference: String? = null

    @SerializedName("Floor")
    var floor: String? = null

    @SerializedName("BuildingName")
    var buildingName: String? = null

    @SerializedName("UnitId")
    var unitId: String? = null

    /** Set once the technician confirmed the address on screen. */
    var confirmed: Boolean = false

    /** Told of every change to the fields that the installation address copies; not stored. */
    @Ignore
    @Transient
    var listener: OnPropertyChangedListener? = null

    constructor() : this(0)

    interface OnPropertyChangedListener {
        fun onChange()
    }

    /** A given telephone number must be valid (an empty one is not checked). */
    val isPhoneMandatory: Boolean
        get() = !telefoon.isNullOrBlank()

    /** 9 to 33 characters, as the address views and the region's "PhoneNumber Length" check ask. */
    val isPhoneCorrect: Boolean
        get() = telefoon?.length in 9..33

    /** A given e-mail address must be valid (an empty one is not checked). */
    val isMailMandatory: Boolean
        get() = !mail.isNullOrBlank()

    val isMailCorrect: Boolean
        get() = mail.isValidMail()

    /** Brussels asks the floor of an installation in an apartment. */
    fun isFloorMandatory(dischargeChannelCombustionGasses: Int?): Boolean =
        dischargeChannelCombustionGasses == BrusselsExhaustSharingTypes.INDIVIDUAL_APARTMENT.value

    /** "ZZ" (rooftop), one digit with an optional minus, or two digits: what the floor field takes. */
    val isFloorCorrect: Boolean
        get() = floor == "ZZ" || floor?.matches(Regex("-?\\d|\\d{2}")) == true

    /** Name, street, house number, postal code and municipality are filled in. */
    val isComplete: Boolean
        get() = listOf(naam, straat, huisnummer, postcode, gemeente).none { it.isNullOrBlank() }

    /**
     * An imported street may carry the house number ("Wetstraat 16"): when huisnummer is empty,
     * the trailing number moves there.
     */
    fun splitStreet() {
        if (!huisnummer.isNullOrBlank()) return
        val match = Regex("^(.*\\D)\\s+(\\d\\S*)$").find(straat?.trim() ?: return) ?: return
        straat = match.groupValues[1].trim()
        huisnummer = match.groupValues[2]
    }

    /** One line: street, house number, postal code and municipality. */
    fun toFormattedString(): String =
        listOfNotNull(
            listOfNotNull(straat, huisnummer).joinToString(" ").ifBlank { null },
            listOfNotNull(postcode, gemeente).joinToString(" ").ifBlank { null }
        ).joinToString(", ")

    /** An update that would move the address into another region (its certificate's). */
    class RegionDifferentException : Exception()

    /**
     * Takes every field of [address] but id, type and confirmed (the host app's update);
     * throws RegionDifferentException when both postal codes lie in different regions.
     */
    fun updateAddress(address: Address) {
        val old = getRegion(postcode?.toIntOrNull())
        if (old != "X" && old != getRegion(address.postcode?.toIntOrNull())) throw RegionDifferentException()
        externalId = address.externalId; countryCode = address.countryCode; vti = address.vti
        taal = address.taal; vtiAndere = address.vtiAndere; naam = address.naam; straat = address.straat
        huisnummer = address.huisnummer; postcode = address.postcode; gemeente = address.gemeente
        telefoon = address.telefoon; fax = address.fax; gsm = address.gsm; mail = address.mail
        number = address.number; clientNumber = address.clientNumber; clientType = address.clientType
        vat = address.vat; country = address.country; environmentalPermitNumber = address.environmentalPermitNumber
        pebReference = address.pebReference; floor = address.floor; buildingName = address.buildingName
        unitId = address.unitId
    }

    companion object {
        /**
         * Belgian region of a postal code: "B" Brussels (1000-1299), "W" Wallonia (1300-1499,
         * 4000-7999), "V" Flanders (1500-3999, 8000-9999), "X" for anything else or null.
         */
        fun getRegion(postalCode: Int?): String = when (postalCode) {
            null -> "X"
            in 1000..1299 -> "B"
            in 1300..1499, in 4000..7999 -> "W"
            in 1500..3999, in 8000..9999 -> "V"
            else -> "X"
        }

        /** A Belgian postal code (1000-9999); null is not. */
        fun isCorrect(postalCode: Int?): Boolean = getRegion(postalCode) != "X"
    }
}
