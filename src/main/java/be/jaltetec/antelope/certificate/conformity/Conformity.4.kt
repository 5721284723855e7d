package be.jaltetec.antelope.certificate.conformity

import be.jaltetec.antelope.utils.enums.YesNo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.realm.kotlin.types.RealmObject

open class Conformity : RealmObject {

    /**
     * The JSON key comes from SerializedName, so renaming the property leaves the wire format
     * unchanged.
     */
    @SerializedName("BijlageAnalyseresultaten")
    var attachmentsAnalysisResult: Int = 0

    @SerializedName("BijlageDeelB")
    var attachmentsPartB: Int = 0

    @Expose(deserialize = false, serialize = false)
    var completed: Boolean = false

    fun isComplianceRequirementsCorrect(): Boolean {
        // True only when exigenceComplied is one of the YesNo values; any other stored number
        // returns false.
        return YesNo.containedValues().contains(exigenceComplied)
    }

    /**
     * Controleer of alle maatregelen gerespecteerd zijn en het toestel conform verklaard is,
     * of de maatregelen niet gerespecteerd zijn en het toestel conform verklaard is mits aan de eis voldaan is,
     * of de maatregelen niet gerespecteerd zijn en het toestel niet conform verklaard is.
     */
    fun isCompliantCorrect(allRespected:Boolean): Boolean {
        // Accepts three combinations: all measures respected with the device declared compliant;
        // not all respected, device compliant and exigenceCompliedYes set to YES; or not all
        // respected with the device declared non-compliant. Example: allRespected true with
        // deviceComplied NO returns false.
        return (allRespected && deviceComplied == YesNo.YES.value) ||
                (!allRespected && deviceComplied == YesNo.YES.value && exigenceCompliedYes == YesNo.YES.value) || (!allRespected && deviceComplied == YesNo.NO.value)
    }

    /**
     * Always true, whatever the object's state.
     */
    fun isComplianceRequirementsMandatory(): Boolean {
        return true
    }

    /**
     * Compares every persisted field but not completed, so two copies that differ only in
     * completed are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Conformity) return false

        if (id != other.id) return false
        if (voldoetGeheel != other.voldoetGeheel) return false
        if (gebrekenOpmerking != other.gebrekenOpmerking) return false
        if (maatregelenOpmerking != other.maatregelenOpmerking) return false
        if (conformMaatregelenOpmerking != other.conformMaatregelenOpmerking) return false
        if (andereOpmerking != other.andereOpmerking) return false
        if (stappenplan != other.stappenplan) return false
        if (veilig != other.veilig) return false
        if (gebreken != other.gebreken) return false
        if (maatregelen != other.maatregelen) return false
        if (opmerkingen != other.opmerkingen) return false
        if (controleVeiligheid != other.controleVeiligheid) return false
        if (controleVeiligheidOpmerking != other.controleVeiligheidOpmerking) return false
        if (conformToestel != other.conformToestel) return false
        if (conformAfvoer != other.conformAfvoer) return false
        if (conformStookplaats != other.conformStookplaats) return false
        if (conformInbreuken != other.conformInbreuken) return false
        if (conformInbreukenOpmerkingen != other.conformInbreukenOpmerkingen) return false
        if (conformMaatregelen != other.conformMaatregelen) return false
        if (conformOpmerkingen != other.conformOpmerkingen) return false
        if (conformAndereOpmerkingen != other.conformAndereOpmerkingen) return false
        if (conformGlobaal != other.conformGlobaal) return false
        if (installatieStopzetting != other.installatieStopzetting) return false
        if (exigenceComplied != other.exigenceComplied) return false
        if (exigenceCompliedNo != other.exigenceCompliedNo) return false
        if (exigenceCompliedYes != other.exigenceCompliedYes) return false
        if (shutdownProtocol != other.shutdownProtocol) return false
        if (deviceComplied != other.deviceComplied) return false
        if (deviceCompliedNo != other.deviceCompliedNo) return false
        if (dateNextAction != other.dateNextAction) return false
        if (dateControlMaintenance != other.dateControlMaintenance) return false
        if (dateConformity != other.dateConformity) return false
        if (attachmentsAnalysisResult != other.attachmentsAnalysisResult) return false
        if (attachmentsPartB != other.attachmentsPartB) return false

        return true
    }

    /**
     * Mirrors equals field for field, so a field added to one must be added to the other. Every
     * field is mutable, so changing one after the object is put in a hash set or map leaves it
     * under a stale hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + voldoetGeheel
        result = 31 * result + (gebrekenOpmerking?.hashCode() ?: 0)
        result = 31 * result + (maatregelenOpmerking?.hashCode() ?: 0)
        result = 31 * result + (conformMaatregelenOpmerking?.hashCode() ?: 0)
        result = 31 * result + (andereOpmerking?.hashCode() ?: 0)
        result = 31 * result + stappenplan
        result = 31 * result + veilig
        result = 31 * result + gebreken
        result = 31 * result + maatregelen
        result = 31 * result + opmerkingen
        result = 31 * result + controleVeiligheid
        result = 31 * result + (controleVeiligheidOpmerking?.hashCode() ?: 0)
        result = 31 * result + conformToestel
        result = 31 * result + conformAfvoer
        result = 31 * result + conformStookplaats
        result = 31 * result + conformInbreuken
        result = 31 * result + (conformInbreukenOpmerkingen?.hashCode() ?: 0)
        result = 31 * result + conformMaatregelen
        result = 31 * result + conformOpmerkingen
        result = 31 * result + (conformAndereOpmerkingen?.hashCode() ?: 0)
        result = 31 * result + conformGlobaal
        result = 31 * result + installatieStopzetting
        result = 31 * result + exigenceComplied
        result = 31 * result + exigenceCompliedNo
        result = 31 * result + exigenceCompliedYes
        result = 31 * result + shutdownProtocol
        result = 31 * result + deviceComplied
        result = 31 * result + (deviceCompliedNo?.hashCode() ?: 0)
        result = 31 * result + dateNextAction
        result = 31 * result + (dateControlMaintenance?.hashCode() ?: 0)
        result = 31 * result + (dateConformity?.hashCode() ?: 0)
        result = 31 * result + attachmentsAnalysisResult
        result = 31 * result + attachmentsPartB
        return result
    }
}
