/*
 * Holds one boiler's inspection data as a Realm object that Gson can also map to and from JSON,
 * with a field-by-field equality test and a manual duplicate. The equality check and the copy walk
 * the same list of properties in the same order, from boilerNumber down to extraCompleted. A
 * property added to one should also be added to the other, so that a copy stays equal to its
 * source. Neither method touches stopTime or analysisCompleted, so these two are left out of both
 * the comparison and the duplicate.
 */
package be.jaltetec.antelope.certificate.boiler

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject

/**
 * Declared open, yet equals compares exact runtime classes, so an instance of a subclass never
 * equals a plain Boiler.
 */
open class Boiler : RealmObject {
    //Stop
    @SerializedName("TijdStop")
    var stopTime: RealmInstant? = null

    //Besluit
    var analysisCompleted: Boolean = false
    /**
     * Value equality over the listed properties, checked one at a time and returning false at the
     * first difference; when all of them match, it falls through to true.
     */
    override fun equals(other: Any?): Boolean {
        // The same reference ends the comparison at once.
        if (this === other) return true
        // Also covers null: other?.javaClass is null for a null argument and never equals this
        // class, so equals(null) returns false.
        if (javaClass != other?.javaClass) return false
        
        // The cast cannot fail here because the class check above has already passed.
        other as Boiler
        
        // Each != calls the property's own equals, so two nullable values compare equal when both
        // are null.
        if (boilerNumber != other.boilerNumber) return false
        if (toestel != other.toestel) return false
        if (brander != other.brander) return false
        if (unit != other.unit) return false
        if (fuel != other.fuel) return false
        if (stooktoestel != other.stooktoestel) return false
        if (gasType != other.gasType) return false
        if (condensatie != other.condensatie) return false
        if (aantalToestellen != other.aantalToestellen) return false
        if (verwarmingsSysteem != other.verwarmingsSysteem) return false
        if (warmteSysteem != other.warmteSysteem) return false
        if (warmteAfgifte != other.warmteAfgifte) return false
        if (identification != other.identification) return false
        if (numberOfMeasurements != other.numberOfMeasurements) return false
        if (connectionType != other.connectionType) return false
        if (sprinklerBrand != other.sprinklerBrand) return false
        if (sproeierDebiet != other.sproeierDebiet) return false
        if (sproeierHoek != other.sproeierHoek) return false
        if (stooktoestelCompleted != other.stooktoestelCompleted) return false
        if (datumBrussel != other.datumBrussel) return false
        if (datumWallonie != other.datumWallonie) return false
        if (voldoetLokaal != other.voldoetLokaal) return false
        if (note != other.note) return false
        if (noteRemark != other.noteRemark) return false
        if (ventilatie != other.ventilatie) return false
        if (amenee != other.amenee) return false
        if (dispositif != other.dispositif) return false
        if (actionsRequired != other.actionsRequired) return false
        if (present != other.present) return false
        if (presentRemark != other.presentRemark) return false
        if (required != other.required) return false
        if (requiredState != other.requiredState) return false
        if (requiredRemark != other.requiredRemark) return false
        if (ventilatieMeetOpeningCompleted != other.ventilatieMeetOpeningCompleted) return false
        if (zichtbaarOliespoor != other.zichtbaarOliespoor) return false
        if (ongewensteCondens != other.ongewensteCondens) return false
        if (hinderlijkeRook != other.hinderlijkeRook) return false
        if (verluchting != other.verluchting) return false
        if (dichtheidRookgas != other.dichtheidRookgas) return false
        if (dichtheidBrandstof != other.dichtheidBrandstof) return false
        // For collection or object properties, this relies on that type's equals rather than on
        // reference identity.
        if (measurements != other.measurements) return false
        if (remarksPresent != other.remarksPresent) return false
        if (remarks != other.remarks) return false
        if (powerModulation != other.powerModulation) return false
        if (powerRemark != other.powerRemark) return false
        if (fivePascal != other.fivePascal) return false
        if (fivePascalRemark != other.fivePascalRemark) return false
        if (drainageImpermeable != other.drainageImpermeable) return false
        if (drainageRemark != other.drainageRemark) return false
        if (controlSafety != other.controlSafety) return false
        if (controlRemarks != other.controlRemarks) return false
        if (extraCompleted != other.extraCompleted) return false
        
        // Reached only when every listed property matched; stopTime and analysisCompleted may
        // still differ, so two boilers with different stop times compare equal.
        return true
    }

    /**
     * Builds a new instance with the constructor, so the result is not attached to any Realm until
     * it is stored, then fills it in through also.
     */
    fun copy(): Boiler{
        return Boiler().also {
            it.boilerNumber = this.boilerNumber
            it.toestel = this.toestel
            it.brander  = this.brander
            it.unit = this.unit
            it.fuel = this.fuel
            it.stooktoestel = this.stooktoestel
            it.gasType = this.gasType
            it.condensatie = this.condensatie
            it.aantalToestellen = this.aantalToestellen
            it.verwarmingsSysteem = this.verwarmingsSysteem
            it.warmteSysteem = this.warmteSysteem
            it.warmteAfgifte = this.warmteAfgifte
            it.identification = this.identification
            it.numberOfMeasurements = this.numberOfMeasurements
            it.connectionType = this.connectionType
            it.sprinklerBrand = this.sprinklerBrand
            it.sproeierDebiet = this.sproeierDebiet
            it.sproeierHoek = this.sproeierHoek
            it.stooktoestelCompleted = this.stooktoestelCompleted
            it.datumBrussel = this.datumBrussel
            it.datumWallonie = this.datumWallonie
            it.voldoetLokaal = this.voldoetLokaal
            it.note = this.note
            it.noteRemark = this.noteRemark
            it.ventilatie = this.ventilatie
            it.amenee = this.amenee
            it.dispositif = this.dispositif
            it.actionsRequired = this.actionsRequired
            it.present = this.present
            it.presentRemark = this.presentRemark
            it.required = this.required
            it.requiredState = this.requiredState
            it.requiredRemark = this.requiredRemark
            it.ventilatieMeetOpeningCompleted = this.ventilatieMeetOpeningCompleted
            it.zichtbaarOliespoor = this.zichtbaarOliespoor
            it.ongewensteCondens = this.ongewensteCondens
            it.hinderlijkeRook = this.hinderlijkeRook
            it.verluchting = this.verluchting
            it.dichtheidRookgas = this.dichtheidRookgas
            it.dichtheidBrandstof = this.dichtheidBrandstof
            it.measurements = this.measurements
            it.remarksPresent = this.remarksPresent
            it.remarks = this.remarks
            it.powerModulation = this.powerModulation
            it.powerRemark = this.powerRemark
            it.fivePascal = this.fivePascal
            it.fivePascalRemark = this.fivePascalRemark
            it.drainageImpermeable = this.drainageImpermeable
            it.drainageRemark = this.drainageRemark
            it.controlSafety = this.controlSafety
            it.controlRemarks = this.controlRemarks
            // Last assignment; in the result stopTime stays null and analysisCompleted stays
            // false, which equals ignores, so the duplicate compares equal to its source.
            it.extraCompleted = this.extraCompleted
        }
    }
}
