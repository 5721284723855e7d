/*
 * Room entity and Gson model for a client address, where each constructor property maps to a JSON
 * key through SerializedName and to a column of the Address table. The copy constructor, equals
 * and hashCode all work from the same twenty-five constructor properties, so the body fields box,
 * deleted and contacts never affect equality and are not carried into a copy. The companion holds
 * the address type codes and maps postal code ranges to a one-letter region code.
 */
package be.jaltetec.kraken.objects.addresses

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import be.jaltetec.core.annotations.Exclude
import be.jaltetec.core.extensions.isNotNullOrBlank
import be.jaltetec.kraken.objects.TimestampHolder
import be.jaltetec.kraken.objects.contacts.Contact
import com.google.gson.annotations.SerializedName

@Entity(
    tableName = "Address"
)
/**
 * Because equals, hashCode and toString are overridden below, the data class adds only copy and
 * componentN functions; a new address defaults to INVOICE_ADDRESS and a VAT rate of 21.
 */
data class Address(
    @SerializedName("Name")
    var name: String? = null,

    @SerializedName("Street")
    var street: String?,

    @SerializedName("Number")
    var number: String?,

    @SerializedName("PostalCode")
    var postalCode: String?,

    @SerializedName("City")
    var city: String?,

    @SerializedName("TypeNr")
    var addressType: Int = INVOICE_ADDRESS,

    @SerializedName("AddressNr")
    var addressNumber: Int = 0,

    @SerializedName("Nr")
    var nr: Int = 0,

    @SerializedName("ClientNr")
    var clientNumber: Int = 0,

    @SerializedName("ExternalNr")
    var externalNumber: Int = 0,

    @SerializedName("Reference")
    var reference: String? = null,

    @SerializedName("LanguageNr")
    var languageNumber: Int = 0,

    @SerializedName("Telephone")
    var telephone: String? = null,

    @SerializedName("Fax")
    var fax: String? = null,

    @SerializedName("Mobile")
    var mobile: String? = null,

    @SerializedName("Email")
    var email: String? = null,

    @SerializedName("Vat")
    var vat: String? = null, // VAT number

    @SerializedName("Country")
    var country: String? = null,

    @SerializedName("VatRate")
    var vatRate: Int = 21,

    @SerializedName("Latitude")
    var latitude: Double? = null,

    @SerializedName("Longitude")
    var longitude: Double? = null,

    @SerializedName("Remark")
    var remark: String? = null,

    @SerializedName("GroupId")
    var groupId: Int = 0,

    @SerializedName("GroupRecId")
    var groupRecId: Int = 0, // Remote

    var groupRecIdMobile: Long = 0

) : TimestampHolder() {

    // Declared in the body, so it is still a Gson and Room field but is left out of the copy
    // constructor, equals and hashCode; a copy starts with box null.
    @SerializedName("Box")
    var box: String? = null

    // Rows flagged deleted are left out of the lookups of AddressDao.
    @Exclude
    @ColumnInfo(name = "_deleted")
    var deleted: Boolean = false

    // Ignore keeps this list out of the table, so it is only filled from JSON; each instance,
    // including a copy, starts with its own empty list.
    @SerializedName("Contacts")
    @Ignore
    val contacts: List<Contact> = mutableListOf()

    // Passes all twenty-five constructor properties in order, so box stays null, deleted false and
    // contacts empty in the new object.
    constructor(copy: Address) : this(
        copy.name,
        copy.street,
        copy.number,
        copy.postalCode,
        copy.city,
        copy.addressType,
        copy.addressNumber,
        copy.nr,
        copy.clientNumber,
        copy.externalNumber,
        copy.reference,
        copy.languageNumber,
        copy.telephone,
        copy.fax,
        copy.mobile,
        copy.email,
        copy.vat,
        copy.country,
        copy.vatRate,
        copy.latitude,
        copy.longitude,
        copy.remark,
        copy.groupId,
        copy.groupRecId,
        copy.groupRecIdMobile
    )

    // A rate of 21 gives "21 %".
    fun getVatRateAsString(): String {
        return "$vatRate %"
    }

    override fun toString(): String {
        // Null parts print as empty text, so name "Home", street "Main", number "5", postal code
        // "1000" and city "Brussels" give "Home, Main 5, 1000 Brussels", and a null number gives
        // "Main , 1000 Brussels"; when name fails isNotNullOrBlank the leading "Home, " is
        // dropped.
        return if (name.isNotNullOrBlank()) {
            "${name ?: ""}, ${street ?: ""} ${number ?: ""}, ${postalCode ?: ""} ${city ?: ""}"
        } else {
            "${street ?: ""} ${number ?: ""}, ${postalCode ?: ""} ${city ?: ""}"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Address) return false

        if (name != other.name) return false
        if (street != other.street) return false
        if (number != other.number) return false
        if (postalCode != other.postalCode) return false
        if (city != other.city) return false
        if (addressType != other.addressType) return false
        if (addressNumber != other.addressNumber) return false
        if (nr != other.nr) return false
        if (clientNumber != other.clientNumber) return false
        if (externalNumber != other.externalNumber) return false
        if (reference != other.reference) return false
        if (languageNumber != other.languageNumber) return false
        if (telephone != other.telephone) return false
        if (fax != other.fax) return false
        if (mobile != other.mobile) return false
        if (email != other.email) return false
        if (vat != other.vat) return false
        if (country != other.country) return false
        if (vatRate != other.vatRate) return false
        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false
        if (remark != other.remark) return false
        if (groupId != other.groupId) return false
        if (groupRecId != other.groupRecId) return false
        return groupRecIdMobile == other.groupRecIdMobile
    }

    // Combines the same fields as equals with the usual multiply-by-31 scheme, so equal addresses
    // hash alike; null strings and doubles count as 0.
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (street?.hashCode() ?: 0)
        result = 31 * result + (number?.hashCode() ?: 0)
        result = 31 * result + (postalCode?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + addressType
        result = 31 * result + addressNumber
        result = 31 * result + nr
        result = 31 * result + clientNumber
        result = 31 * result + externalNumber
        result = 31 * result + (reference?.hashCode() ?: 0)
        result = 31 * result + languageNumber
        result = 31 * result + (telephone?.hashCode() ?: 0)
        result = 31 * result + (fax?.hashCode() ?: 0)
        result = 31 * result + (mobile?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (vat?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + vatRate
        result = 31 * result + (latitude?.hashCode() ?: 0)
        result = 31 * result + (longitude?.hashCode() ?: 0)
        result = 31 * result + (remark?.hashCode() ?: 0)
        result = 31 * result + groupId
        result = 31 * result + groupRecId
        result = 31 * result + groupRecIdMobile.hashCode()
        return result
    }

    companion object {
        /**
         * Values stored in addressType.
         */
        const val INVOICE_ADDRESS = 0
        const val DELIVERY_ADDRESS = 10

        /**
         * Ranges are inclusive and checked in order, so 1299 gives "B", 1300 gives "W", 1500 gives
         * "V" and 8000 gives "V"; a null code fails every range check.
         */
        fun getRegion(postalCode: Int?): String {
            val wallonRange = 1000..1299
            if (postalCode in wallonRange) {
                // B? Regio Brussel-Hoofdstad / Région de Bruxelles-Capitale
                return "B"
            }
            val brabantRange = 1300..1499
            if (postalCode in brabantRange) {
                // W? Waals-Brabant / Brabant wallon
                return "W"
            }
            val flandersRange_1500_3999 = 1500..3999
            if (postalCode in flandersRange_1500_3999) {
                // V? Vlaanderen
                return "V"
            }
            val wallonRange_4000_7999 = 4000..7999
            if (postalCode in wallonRange_4000_7999) {
                // W? Wallonië (andere provincies dan Antwerpen / Limburg / Oost-Vlaanderen / West-Vlaanderen / Vlaams-Brabant)
                return "W"
            }

            val flandersRange_8000_9999 = 8000..9999
            if (postalCode in flandersRange_8000_9999) {
                // V? Vlaanderen
                return "V"
            }

            // Reached for null, for values below 1000 and for values above 9999.
            return "X" // Unknown
        }
    }

}
