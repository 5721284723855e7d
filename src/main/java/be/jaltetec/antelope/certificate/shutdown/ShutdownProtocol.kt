/*
 * Holds a certificate's shutdown protocol as a Realm object that Gson maps to and from JSON under
 * the names in each SerializedName. Six Int checklist fields and two serialized signature strings
 * carry MandatoryField, the Ints with the mask "^[1]$". equals and hashCode use the same nine
 * fields, so objects that are equal always hash equally.
 */
package be.jaltetec.antelope.certificate.shutdown

import be.jaltetec.antelope.certificate.signature.Signature
import be.jaltetec.antelope.utils.annotations.MandatoryField
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * ShutdownProtocol:
 *      Realm object that holds the shutdown protocol of a certificate.
 */
open class ShutdownProtocol : RealmObject {

    /**
     * Left out of equals and hashCode, so two objects with different keys but the same content
     * compare equal.
     */
    @PrimaryKey
    var realmId : Long = 0

    /**
     * Gson skips this flag only if it is built to honour Expose, yet it still counts in equals.
     */
    @Expose(serialize = false, deserialize = false)
    var completed : Boolean = false

    /**
     * The mask "^[1]$" matches only the text "1".
     */
    @SerializedName("WerkingStil")
    @MandatoryField(mandatory = true, regexMask = "^[1]$")
    var shutdownOperation: Int? = null

    @SerializedName("StopKraan")
    @MandatoryField(mandatory = true, regexMask = "^[1]$")
    var stopCock: Int? = null

    @SerializedName("Schriftelijk")
    @MandatoryField(mandatory = true, regexMask = "^[1]$")
    var informedInWriting: Int? = null

    @SerializedName("Verwittiging")
    @MandatoryField(mandatory = true, regexMask = "^[1]$")
    var verbalWarning: Int? = null

    @SerializedName("Etiket")
    @MandatoryField(mandatory = true, regexMask = "^[1]$")
    var warningLabel: Int? = null

    @SerializedName("Attest")
    @MandatoryField(mandatory = true, regexMask = "^[1]$")
    var certificate: Int? = null

    @SerializedName("HandtekeningTechniekerSerialized")
    @MandatoryField(mandatory = true)
    var technicianSignature : String? = null

    @SerializedName("HandtekeningKlantSerialized")
    @MandatoryField(mandatory = true)
    var clientSignature : String? = null

    /**
     * Not mandatory, and not compared in equals.
     */
    @SerializedName("HandtekeningInformatie")
    var signature : Signature? = null

    // realmId and signature are not part of the comparison
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShutdownProtocol) return false
        // Int? values compare by value, and null equals only null.
        if (shutdownOperation != other.shutdownOperation) return false
        if (stopCock != other.stopCock) return false
        if (warningLabel != other.warningLabel) return false
        if (verbalWarning != other.verbalWarning) return false
        if (certificate != other.certificate) return false
        if (informedInWriting != other.informedInWriting) return false
        if (technicianSignature != other.technicianSignature) return false
        if (clientSignature != other.clientSignature) return false
        return completed == other.completed
    }

    override fun hashCode(): Int {
        // Null fields add 0, so with all fields null the result stays 0 until the last step. That
        // step gives 1231 when completed is true and 1237 when it is false.
        var result = shutdownOperation ?: 0
        result = 31 * result + (stopCock ?: 0)
        result = 31 * result + (warningLabel ?: 0)
        result = 31 * result + (verbalWarning ?: 0)
        result = 31 * result + (certificate ?: 0)
        result = 31 * result + (informedInWriting ?: 0)
        result = 31 * result + (technicianSignature?.hashCode() ?: 0)
        result = 31 * result + (clientSignature?.hashCode() ?: 0)
        result = 31 * result + completed.hashCode()
        return result
    }
}
