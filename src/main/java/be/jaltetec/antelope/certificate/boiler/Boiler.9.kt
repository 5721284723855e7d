/*
 * Holds one boiler's data as a Realm-persisted object, with Gson names mapping JSON keys to
 * fields, and checks which fields a certificate needs and whether their values are valid. The
 * checks come in pairs: an "is...Mandatory" method decides from the region code ("B", "V", "W") or
 * the control type whether a field applies, and an "is...Correct" method tests the stored value
 * against allowed codes from the type enums. isFeaturesComplete chains one such pair.
 * isGasDraftDivertorCorrect(region) is the only check that writes state, so calling it first can
 * reset gasTrekOnderbreker before the other overload reads that field.
 */
package be.jaltetec.antelope.certificate.boiler

import be.jaltetec.antelope.certificate.BrusselsCertificateControlTypes
import be.jaltetec.antelope.certificate.boiler.bxl.BrusselsExhaustSharingTypes
import be.jaltetec.antelope.certificate.boiler.bxl.DeviceTypes
import be.jaltetec.antelope.certificate.boiler.bxl.HeatReleaseTypes
import be.jaltetec.antelope.certificate.fuel.Fuel
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.antelope.certificate.measurement.Measurement
import be.jaltetec.antelope.utils.enums.YesNo
import be.jaltetec.core.extensions.isNotNullOrBlank
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

/**
 * The empty constructor lets Realm and Gson create an instance before its fields are filled.
 */
open class Boiler() : RealmObject {
    @SerializedName("AantalEpbEenhedenV2")
    var numberPEBUnits: Int? = null
    @SerializedName("AantalGebouwen")
    var numberBuildings: String? = null
    @SerializedName("Fuel")
    var fuel: Fuel? = null
    /**
     * In hashCode a null list adds 0, which differs from the hash of an empty list.
     */
    var measurements: RealmList<Measurement>? = null
    /**
     * Uses the multiply-by-31 chain: each step multiplies the running result by 31 and adds the
     * next field's hash, so the order of the fields changes the result. Nullable fields add 0 when
     * null, Int fields add their value directly, and Boolean flags add their own hashCode. It also
     * folds in super.hashCode() and id, so two boilers with equal data but different ids hash
     * differently.
     */
    override fun hashCode(): Int {
        var result = toestel.hashCode()
        result = 31 * result + (brander?.hashCode() ?: 0)
        result = 31 * result + unit
        result = 31 * result + (fuel?.hashCode() ?: 0)
        result = 31 * result + stooktoestel
        result = 31 * result + gasType
        result = 31 * result + boilerNumber
        result = 31 * result + condensatie
        result = 31 * result + aantalToestellen
        result = 31 * result + verwarmingsSysteem
        result = 31 * result + warmteSysteem
        result = 31 * result + warmteAfgifte
        result = 31 * result + (identification?.hashCode() ?: 0)
        result = 31 * result + (numberOfMeasurements?.hashCode() ?: 0)
        result = 31 * result + (connectionType?.hashCode() ?: 0)
        result = 31 * result + (sprinklerBrand?.hashCode() ?: 0)
        result = 31 * result + (sproeierDebiet?.hashCode() ?: 0)
        result = 31 * result + (sproeierHoek?.hashCode() ?: 0)
        result = 31 * result + stooktoestelCompleted.hashCode()
        result = 31 * result + datumBrussel
        result = 31 * result + datumWallonie
        result = 31 * result + voldoetLokaal
        result = 31 * result + note
        result = 31 * result + (noteRemark?.hashCode() ?: 0)
        result = 31 * result + ventilatie
        result = 31 * result + amenee
        result = 31 * result + dispositif
        result = 31 * result + (actionsRequired?.hashCode() ?: 0)
        result = 31 * result + present
        result = 31 * result + (presentRemark?.hashCode() ?: 0)
        result = 31 * result + required
        result = 31 * result + requiredState
        result = 31 * result + (requiredRemark?.hashCode() ?: 0)
        result = 31 * result + ventilatieMeetOpeningCompleted.hashCode()
        result = 31 * result + zichtbaarOliespoor
        result = 31 * result + ongewensteCondens
        result = 31 * result + hinderlijkeRook
        result = 31 * result + verluchting
        result = 31 * result + dichtheidRookgas
        result = 31 * result + dichtheidBrandstof
        result = 31 * result + (measurements?.hashCode() ?: 0)
        result = 31 * result + remarksPresent
        result = 31 * result + (remarks?.hashCode() ?: 0)
        result = 31 * result + powerModulation
        result = 31 * result + (powerRemark?.hashCode() ?: 0)
        result = 31 * result + fivePascal
        result = 31 * result + (fivePascalRemark?.hashCode() ?: 0)
        result = 31 * result + drainageImpermeable
        result = 31 * result + (drainageRemark?.hashCode() ?: 0)
        result = 31 * result + controlSafety
        result = 31 * result + (controlRemarks?.hashCode() ?: 0)
        result = 31 * result + extraCompleted.hashCode()
        result = 31 * result + super.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }
    /**
     * Returns true whenever the region does not require the individual/collective choice. For "B"
     * or "V" it passes only when individualCollective is in
     * BrusselsExhaustSharingTypes.simpleValues(). For example, region "W" gives true whatever that
     * field holds.
     */
    fun isFeaturesComplete(region: String?): Boolean {
        return if (isIndividualCollectiveMandatory(region)) // TODO: Combineer ook controle voor reconditionering?
            isIndividualCollectiveCorrect()
        else
            true
    }
    fun isExhaustTypeMandatory(region: String?): Boolean {
        return when (region) {
            "B",
            "V",
            "W" -> {
                // TODO: Bij reconditionering?
                true
            }
            else -> false
        }
    }
    /**
     * Region "B" accepts any code in BrusselsExhaustSharingTypes.containedValues(). Every other
     * region, null included, accepts only 1 or 2, so region "V" with value 3 gives false.
     */
    fun isExhaustTypeCorrect(region: String?): Boolean {
        return if (region == "B")
            BrusselsExhaustSharingTypes.containedValues().contains(dischargeChannelCombustionGasses)
        else
            dischargeChannelCombustionGasses in 1..2
    }
    fun isIdentificationCorrect(): Boolean {
        return identification.isNotNullOrBlank()
    }
    /**
     * Required for a delivery-type control, or whenever heatingWaterOrBoiler holds
     * DeviceTypes.BOILER's value, whatever the control type.
     */
    fun isHeatReleaseMandatory(controlType: Int?): Boolean {
        return BrusselsCertificateControlTypes.deliveryTypeValues().contains(controlType) || heatingWaterOrBoiler == DeviceTypes.BOILER.value
    }
    fun isHeatReleaseCorrect(): Boolean {
        return HeatReleaseTypes.containedValues().contains(warmteAfgifte)
    }
    /**
     * isBuildingAmountMandatory applies the same rule. A null or non-delivery control type makes
     * the field optional; otherwise the field is needed only when individualCollective is a
     * collective value.
     */
    fun isUnitCountMandatory(controlType: Int?): Boolean {
        if (!BrusselsCertificateControlTypes.deliveryTypeValues().contains(controlType))
            return false
        return BrusselsExhaustSharingTypes.collectiveValues().contains(individualCollective)
    }
    fun isUnitCountCorrect(): Boolean {
        // A null count fails, 0 and 1000 fail, and 1 and 999 pass.
        return numberPEBUnits != null && numberPEBUnits in 1..999
    }
    fun isBuildingAmountMandatory(controlType: Int?): Boolean {
        if (!BrusselsCertificateControlTypes.deliveryTypeValues().contains(controlType))
            return false
        return BrusselsExhaustSharingTypes.collectiveValues().contains(individualCollective)
    }
    fun isBuildingAmountCorrect(): Boolean {
        // A value that is not a number counts as 0
        return if (numberBuildings != null) {
            (numberBuildings?.toIntOrNull() ?: 0) in 1..999
        } else {
            false
        }
    }
    fun isGasTypeMandatory(): Boolean {
        // A null fuel means no gas type is needed.
        return fuel != null && fuel!!.type == FuelTypes.GAS.value
    }
    fun isGasTypeCorrect(): Boolean {
        return GasType.containedValues().contains(gasType)
    }
    /**
     * Only for region "V" can this return true: that happens when the fuel is gas and stooktoestel
     * is exhaust type B. Every other region gets false. It reports whether the diverter applies
     * rather than testing the stored value.
     */
    fun isGasDraftDivertorCorrect(region: String?): Boolean {
        // Outside exhaust type B the draft diverter doesn't apply, so it is reset to "no"
        if (region == "V" && stooktoestel != ExhaustTypes.B.value) {
            // Runs before the return, so a call with "V" changes the stored value. Later reads of
            // gasTrekOnderbreker then see NO for non-B exhausts.
            gasTrekOnderbreker = YesNo.NO.value
        }
        return if (region == "V")
            fuel != null && fuel!!.type == FuelTypes.GAS.value && stooktoestel == ExhaustTypes.B.value
        else
            false
    }
    fun isGasDraftDivertorCorrect(): Boolean {
        // 0 or any negative code fails; any positive code passes.
        return gasTrekOnderbreker > 0
    }
    /**
     * Unlike isExhaustTypeMandatory, region "W" is not listed here, so isFeaturesComplete skips
     * the individual/collective check for it.
     */
    fun isIndividualCollectiveMandatory(region: String?): Boolean {
        return when (region) {
            "B",
            "V" -> {
                // TODO: Bij reconditionering?
                true
            }
            else -> false
        }
    }
    fun isIndividualCollectiveCorrect(): Boolean {
        return BrusselsExhaustSharingTypes.simpleValues().contains(individualCollective)
    }
    fun isIdentificationMandatory(boilerAmount: Int): Boolean {
        // Identification is needed only when there is more than one boiler; a count of 1 gives
        // false.
        return boilerAmount > 1
    }
}
