/*
 * Holds one signing record, persisted by Realm and mapped to JSON by Gson through the
 * SerializedName keys: time window, technician details, both signatures and the signer's name,
 * capacity and email. Its predicates read these fields directly, and isRegistrationNumberCorrect
 * and isSignable take a region code that switches which rules apply. Equality and hashing share
 * one set of eleven fields.
 */
package be.jaltetec.antelope.certificate.signature

import be.jaltetec.core.extensions.isNotNullOrBlank
import be.jaltetec.core.extensions.isValidMail

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class Signature() : RealmObject {
    /**
     * Realm's primary key; it is not compared in equals or hashed in hashCode.
     */
    @PrimaryKey
    var id: Long = 0

    @SerializedName("DatumGemaakt")
    var datumGemaakt: RealmInstant? = null

    @SerializedName("UurBegin")
    var uurBegin: RealmInstant? = null

    @SerializedName("UurTot")
    var uurTot: RealmInstant? = null

    @SerializedName("TechniekerNaam")
    var techniekerNaam: String? = null

    @SerializedName("ErkenningsNummer")
    var erkenningNummer: String? = null

    @SerializedName("HandtekeningTechniekerSerialized")
    var handtekeningTechnieker: String? = null

    @SerializedName("HandtekeningKlantSerialized")
    var handtekeningKlant: String? = null

    @SerializedName("HandtekeningTechnieker")
    var signatureTechnician: String? = null

    @SerializedName("HandtekeningKlant")
    var signatureClient: String? = null

    @SerializedName("NaamOndertekenaar")
    var naamOndertekenaar: String? = null

    @SerializedName("HoedanigheidOndertekenaar")
    var hoedanigheidOndertekenaar: String? = null

    @SerializedName("EmailOndertekenaar")
    var emailOndertekenaar: String? = null

    /**
     * Both Expose flags are false, which keeps this field out of JSON only when Gson is built to
     * honour Expose; it still counts in equals.
     */
    @Expose(serialize = false, deserialize = false)
    var completed: Boolean = false

    @SerializedName("TechB_G1_TEMP")
    var g1Brussels: String? = null

    @SerializedName("TechB_G2_TEMP")
    var g2Brussels: String? = null

    @SerializedName("TechB_GL_TEMP")
    var liquidBrussels: String? = null

    @SerializedName("TechFunctie")
    var function: String? = null


    /**
     * True when the client signature equals the fixed string constant or the signer name is
     * exactly "please validate me"; either match alone is enough.
     */
    fun isValidationInformation(): Boolean {
        val isValidationInformation =
                if (this.handtekeningKlant == "R0lGODlhAQABAAD/ACwAAAAAAQABAAACADs=") {
                    true
                } else if (this.naamOndertekenaar == "please validate me") {
                    true
                } else {
                    false
                }

        return isValidationInformation
    }

    fun isSigned(): Boolean {
        // The client signature must pass isNotNullOrBlank and also differ from the constant
        // checked in isValidationInformation, so a record holding that constant is never treated
        // as signed.
        return handtekeningKlant.isNotNullOrBlank() && handtekeningKlant != "R0lGODlhAQABAAD/ACwAAAAAAQABAAACADs="
    }

    /**
     * For region "B" the number must be exactly 7 characters: "1234567" passes, "12345678" fails.
     * Any other region, null included, accepts 1 to 50 characters. A null number fails in both
     * branches.
     */
    fun isRegistrationNumberCorrect(region: String?): Boolean {
        return if (region == "B") {
            erkenningNummer?.length == 7
        } else {
            erkenningNummer?.length in 1..50
        }
    }

    fun isSignable(region: String?): Boolean {
        // For region "V", a null uurBegin or uurTot makes the result false whatever else is filled
        // in.
        return if (region == "V" && (this.uurBegin == null || this.uurTot == null)) {
            false
        } else if (emailOndertekenaar.isValidMail()
                && !hoedanigheidOndertekenaar.isNullOrBlank()
                && !naamOndertekenaar.isNullOrBlank()
                && !erkenningNummer.isNullOrBlank()
                && !techniekerNaam.isNullOrBlank()
                && !handtekeningTechnieker.isNullOrBlank()
        ) {
            true
        } else {
            false
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance of a subclass never equals a plain
        // Signature.
        if (javaClass != other?.javaClass) return false

        other as Signature

        if (datumGemaakt != other.datumGemaakt) return false
        if (uurBegin != other.uurBegin) return false
        if (uurTot != other.uurTot) return false
        if (techniekerNaam != other.techniekerNaam) return false
        if (erkenningNummer != other.erkenningNummer) return false
        if (handtekeningTechnieker != other.handtekeningTechnieker) return false
        if (handtekeningKlant != other.handtekeningKlant) return false
        if (naamOndertekenaar != other.naamOndertekenaar) return false
        if (hoedanigheidOndertekenaar != other.hoedanigheidOndertekenaar) return false
        if (emailOndertekenaar != other.emailOndertekenaar) return false
        if (completed != other.completed) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the same eleven fields that equals compares, with multiplier 31 and null counting
        // as 0, so records that are equal always get the same hash.
        var result = datumGemaakt?.hashCode() ?: 0
        result = 31 * result + (uurBegin?.hashCode() ?: 0)
        result = 31 * result + (uurTot?.hashCode() ?: 0)
        result = 31 * result + (techniekerNaam?.hashCode() ?: 0)
        result = 31 * result + (erkenningNummer?.hashCode() ?: 0)
        result = 31 * result + (handtekeningTechnieker?.hashCode() ?: 0)
        result = 31 * result + (handtekeningKlant?.hashCode() ?: 0)
        result = 31 * result + (naamOndertekenaar?.hashCode() ?: 0)
        result = 31 * result + (hoedanigheidOndertekenaar?.hashCode() ?: 0)
        result = 31 * result + (emailOndertekenaar?.hashCode() ?: 0)
        result = 31 * result + completed.hashCode()
        return result
    }

}
