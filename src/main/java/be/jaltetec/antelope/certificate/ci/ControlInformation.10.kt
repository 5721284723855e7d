package be.jaltetec.antelope.certificate.ci

import be.jaltetec.antelope.certificate.BrusselsCertificateControlTypes
import be.jaltetec.antelope.certificate.BrusselsPeriodicReasons
import be.jaltetec.antelope.certificate.boiler.bxl.BrusselsExhaustSharingTypes
import be.jaltetec.antelope.certificate.boiler.bxl.BrusselsExhaustTypes
import be.jaltetec.antelope.certificate.boiler.bxl.HeatReleaseTypes
import be.jaltetec.antelope.utils.enums.YesNo
import be.jaltetec.antelope.utils.enums.YesNoNA
import be.jaltetec.core.extensions.presentInEmbeddedList
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject

/**
 * Realm-stored control answers whose JSON keys come from SerializedName; each isXCorrect checks a
 * value's validity, each isXMandatory whether it must be filled in.
 */
class ControlInformation : RealmObject {

    @SerializedName("ToebehorenAantalV2")
    var accessoriesNumber: Int? = null

    @SerializedName("BuffertankVolume")
    var bufferTankVolume: Int? = null

    @SerializedName("LeidingenLengteV2")
    var pipesLength: Double? = null

    fun isHeatReleaseCorrect(): Boolean = HeatReleaseTypes.containedValues().contains(heatRelease)

    fun isRequirementsB1Correct(): Boolean = YesNo.containedValues().contains(exigenceB1Existing)

    fun isVentilationCompliesCorrect(): Boolean = YesNo.containedValues().contains(ventilationComplies)

    fun isVentilationSupply150Correct(): Boolean = YesNo.containedValues().contains(ventilationSupply150)

    fun isVentilationSupply50Correct(): Boolean = YesNo.containedValues().contains(ventilationSupply50)

    /**
     * Null fails; the accepted range is 0 to 100 inclusive.
     */
    fun isAccessoriesAmountCorrect(): Boolean = this.accessoriesNumber != null && this.accessoriesNumber!! >= 0 && this.accessoriesNumber!! < 101

    fun isBoilerRegulationCorrect(): Boolean = BoilerRegulationTypes.containedValues().contains(boilerControl)

    fun isBufferInsulatedCorrect(): Boolean = YesNo.containedValues().contains(bufferTankInsulated)

    /**
     * Null fails; the accepted range is 0 to 10000 inclusive.
     */
    fun isBufferVolumeCorrect(): Boolean = this.bufferTankVolume != null && this.bufferTankVolume!! >= 0 && this.bufferTankVolume!! < 10001

    /**
     * A null list fails; the enum values are turned into strings because the embedded list is
     * compared against string values.
     */
    fun isGeneratorsCorrect(): Boolean = this.otherHeatGenerators != null && this.otherHeatGenerators!!
        .presentInEmbeddedList(HeatGenerators.containedValues().map { it.toString() }, false)

    fun isHeatExchangerInsulatedCorrect(): Boolean = YesNo.containedValues().contains(heatExchangerInsulated)

    /**
     * Null fails; the accepted range is 0.0 to 1000.0 inclusive.
     */
    fun isPipesLengthCorrect(): Boolean = this.pipesLength != null && this.pipesLength!! >= 0.0 && this.pipesLength!! <= 1000.0

    fun isPumpRegulationCorrect(): Boolean = YesNo.containedValues().contains(pumpControl)

    fun isSWWInsulatedCorrect(): Boolean = YesNo.containedValues().contains(swwInsulated)

    fun isSWWPresentCorrect(): Boolean = YesNo.containedValues().contains(swwPresent)

    fun isSWWProductionTypeCorrect(): Boolean = this.swwConnected != null && this.swwConnected!!
        .presentInEmbeddedList(SWWProductionTypes.containedValues().map { it.toString() }, false)

    fun isSharedBufferTankCorrect(): Boolean = YesNo.containedValues().contains(bufferPresent)

    fun isWaterCirculationInterruptedCorrect(): Boolean = YesNo.containedValues().contains(waterCirculationSilent)

    fun isRequirementsDepressionMandatory(): Boolean = true

    fun isRequirementsEmissionMandatory(): Boolean = true

    fun isOrificeExigenceRequired(): Boolean = true

    fun isYearlyUsageMandatory(controlType: Int, systemType: Int): Boolean = false

    /**
     * A null exhaust type never makes B1 mandatory.
     */
    fun isRequirementsB1Mandatory(exhaustType: Int?): Boolean = exhaustType != null && exhaustType == BrusselsExhaustTypes.B_1.value

    /**
     * Periodic controls never require heat release; other controls require it only for collective
     * exhaust sharing.
     */
    fun isHeatReleaseMandatory(controlType: Int?, exhaustSharingTypes: Int?): Boolean {
        return when(controlType) {
            in BrusselsCertificateControlTypes.periodicTypeValues() -> false
            else -> exhaustSharingTypes in BrusselsExhaustSharingTypes.collectiveValues()
        }
    }

    fun isRoomVentilationRequirementsMandatory(): Boolean = true

    fun isRoomVentilationRequirementsCorrect(controlReason: BrusselsPeriodicReasons,
                                             controlType: BrusselsCertificateControlTypes): Boolean {
        return when {
            // Delivery controls and periodic controls for REPLACE or ADD are checked against all
            // three ventilation answers.
            controlType in BrusselsCertificateControlTypes.deliveryTypes() ||
                    (controlType in BrusselsCertificateControlTypes.periodicTypes()
                    && controlReason in listOf(BrusselsPeriodicReasons.REPLACE, BrusselsPeriodicReasons.ADD)) -> {
                // A single NO among the three ventilation answers forces the room ventilation
                // requirement to be NO; otherwise any YesNoNA value passes.
                if (listOf(ventilationComplies, ventilationSupply150, ventilationSupply50).contains(YesNo.NO.value))
                    exigenceRoomVentilation == YesNoNA.NO.value
                else
                    exigenceRoomVentilation in YesNoNA.containedValues()
            }
            // For other periodic reasons, ventilationComplies is not consulted; only the two
            // supply answers can force NO.
            controlType in BrusselsCertificateControlTypes.periodicTypes() &&
                    controlReason !in listOf(BrusselsPeriodicReasons.REPLACE, BrusselsPeriodicReasons.ADD) -> {
                if (listOf(ventilationSupply150, ventilationSupply50).contains(YesNo.NO.value))
                    exigenceRoomVentilation == YesNoNA.NO.value
                else
                    exigenceRoomVentilation in YesNoNA.containedValues()
            }
            else -> exigenceRoomVentilation in YesNoNA.containedValues()
        }
    }

    fun isVentilationCompliesMandatory(): Boolean = true

    fun isVentilationSupply150Mandatory(exhaustType: BrusselsExhaustTypes): Boolean = exhaustType in BrusselsExhaustTypes.aTypes()

    fun isVentilationSupply50Mandatory(exhaustType: BrusselsExhaustTypes): Boolean = exhaustType in BrusselsExhaustTypes.bTypes()

    // Only required when the heat release is done through radiators
    private fun isEPBMandatory(exhaustSharingTypes: Int?, controlType: Int?): Boolean {
        // Besides radiators, this also requires a non-periodic control with collective exhaust
        // sharing, as decided by isHeatReleaseMandatory.
        return when (heatRelease) {
            in HeatReleaseTypes.radiatorValues() -> isHeatReleaseMandatory(controlType, exhaustSharingTypes)
            else -> false
        }
    }

    /**
     * isEPBMandatory takes exhaustSharingTypes first, so the arguments are passed in reverse of
     * this method's parameter order.
     */
    fun isPumpRegulationMandatory(controlType: Int?, exhaustSharingTypes: Int?) = isEPBMandatory(exhaustSharingTypes, controlType)

    fun isBoilerRegulationMandatory(controlType: Int?, exhaustSharingTypes: Int?) = isEPBMandatory(exhaustSharingTypes, controlType)

    fun isWaterCirculationInterruptedMandatory(controlType: Int?, exhaustSharingTypes: Int?) = isEPBMandatory(exhaustSharingTypes, controlType)

    fun isSharedBufferTankMandatory(controlType: Int?, exhaustSharingTypes: Int?) = isEPBMandatory(exhaustSharingTypes, controlType)

    fun isPipesLengthMandatory(controlType: Int?, exhaustSharingTypes: Int?) = isEPBMandatory(exhaustSharingTypes, controlType)

    fun isAccessoriesAmountMandatory(controlType: Int?, exhaustSharingTypes: Int?) = isEPBMandatory(exhaustSharingTypes, controlType)

    fun isGeneratorsMandatory(controlType: Int?, exhaustSharingTypes: Int?) = isEPBMandatory(exhaustSharingTypes, controlType)

    fun isSWWPresentMandatory(controlType: Int?, exhaustSharingTypes: Int?) = isEPBMandatory(exhaustSharingTypes, controlType)

    fun isSWWProductionTypeMandatory(controlType: Int?, exhaustSharingTypes: Int?) = isEPBMandatory(exhaustSharingTypes, controlType)

    /**
     * Insulation is asked only once hot water is answered YES.
     */
    fun isSWWInsulatedMandatory(): Boolean = swwPresent == YesNo.YES.value

    /**
     * Buffer volume is required only when SEPARATED is among the selected production types; a null
     * list means not required.
     */
    fun isBufferVolumeMandatory(): Boolean = this.swwConnected != null && this.swwConnected!!
        .presentInEmbeddedList(SWWProductionTypes.SEPARATED.value.toString())

    fun isBufferInsulatedMandatory() = this.swwConnected != null && this.swwConnected!!
        .presentInEmbeddedList(SWWProductionTypes.SEPARATED.value.toString())

    /**
     * Heat exchanger insulation is required only when HEAT_EXCHANGER is selected.
     */
    fun isHeatExchangerInsulatedMandatory() = this.swwConnected != null && this.swwConnected!!
        .presentInEmbeddedList(SWWProductionTypes.HEAT_EXCHANGER.value.toString())
}
