package be.jaltetec.antelope.certificate.ci

import be.jaltetec.antelope.certificate.BrusselsCertificateControlTypes
import be.jaltetec.antelope.certificate.BrusselsPeriodicReasons
import be.jaltetec.antelope.certificate.boiler.bxl.BrusselsExhaustSharingTypes
import be.jaltetec.antelope.certificate.boiler.bxl.BrusselsExhaustTypes
import be.jaltetec.antelope.utils.enums.YesNo
import be.jaltetec.antelope.utils.enums.YesNoNA
import be.jaltetec.core.extensions.isNotNullOrBlank
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject

import kotlin.ranges.IntRange

class ControlInformation : RealmObject {

    /**
     * The JSON key carries the V2 suffix, so renaming the property keeps the payload format, while
     * changing the key breaks parsing of existing data.
     */
    @SerializedName(value = "CalculatedUsageTimeV2")
    var calculatedUsageTime: Int? = null

    @SerializedName(value = "OmgevingCoPpmV2")
    var coAmbiancePPM: Double? = null

    /**
     * Int fields are folded in with the usual multiplier of 31, nullable fields contribute 0 when
     * null, and overflow simply wraps. Fields not listed, such as internalPartsOk, yearlyUsageUnit
     * or inspectionReportPresent, leave the hash unchanged.
     */
    override fun hashCode(): Int {
        var result = cleaningGeneralExecuted
        result = 31 * result + cleaningGeneralOk
        result = 31 * result + cleaningBurnerExecuted
        result = 31 * result + cleaningBurnerOk
        result = 31 * result + cleaningHeaterExecuted
        result = 31 * result + cleaningHeaterOk
        result = 31 * result + cleaningPassageExecuted
        result = 31 * result + cleaningPassageOk
        result = 31 * result + coAmbiance
        result = 31 * result + (coAmbiancePPM?.hashCode() ?: 0)
        result = 31 * result + exigenceSafety
        result = 31 * result + exigenceSafetyChoice
        result = 31 * result + exigenceChannelsState
        result = 31 * result + exigenceOrifices
        result = 31 * result + exigenceRoomVentilation
        result = 31 * result + exigenceRoomVentilationChoice
        result = 31 * result + exigenceCombustionEmissions
        result = 31 * result + exigenceB1Existing
        result = 31 * result + pipeDensity
        result = 31 * result + (gasConversionCode?.hashCode() ?: 0)
        result = 31 * result + (recommendationRemarksA?.hashCode() ?: 0)
        result = 31 * result + (recommendationRemarksB?.hashCode() ?: 0)
        result = 31 * result + generalStateExecuted
        result = 31 * result + generalStateOk
        result = 31 * result + stabilityExecuted
        result = 31 * result + stabilityOk
        result = 31 * result + circulationPumpPresent
        result = 31 * result + circulationPumpExecuted
        result = 31 * result + circulationPumpOk
        result = 31 * result + faucetsAirVentPresent
        result = 31 * result + faucetsAirVentExecuted
        result = 31 * result + faucetsAirVentOk
        result = 31 * result + absenceLeaksExecuted
        result = 31 * result + absenceLeaksOk
        result = 31 * result + safetyValvesHeaterPresent
        result = 31 * result + safetyValvesHeaterExecuted
        result = 31 * result + safetyValvesHeaterOk
        result = 31 * result + safetyValveBoilerPresent
        result = 31 * result + safetyValveBoilerExecuted
        result = 31 * result + safetyValveBoilerOk
        result = 31 * result + regulatorPresent
        result = 31 * result + regulatorExecuted
        result = 31 * result + regulatorOk
        result = 31 * result + thermostatPresent
        result = 31 * result + thermostatExecuted
        result = 31 * result + thermostatOk
        result = 31 * result + installationPressurePresent
        result = 31 * result + installationPressureExecuted
        result = 31 * result + installationPressureOk
        result = 31 * result + (installationPressure?.hashCode() ?: 0)
        result = 31 * result + initialPressurePresent
        result = 31 * result + initialPressureExecuted
        result = 31 * result + initialPressureOk
        result = 31 * result + (initialPressure?.hashCode() ?: 0)
        result = 31 * result + preFilterPresent
        result = 31 * result + preFilterExecuted
        result = 31 * result + preFilterOk
        result = 31 * result + gasOilConnectionExecuted
        result = 31 * result + gasOilConnectionOk
        result = 31 * result + gasOilConnectionChoice
        result = 31 * result + drainMaterialExecuted
        result = 31 * result + drainMaterialOk
        result = 31 * result + drainDiameterExecuted
        result = 31 * result + drainDiameterOk
        result = 31 * result + drainStateExecuted
        result = 31 * result + drainStateOk
        result = 31 * result + ccMaterialPresent
        result = 31 * result + ccMaterialExecuted
        result = 31 * result + ccMaterialOk
        result = 31 * result + ccDiameterPresent
        result = 31 * result + ccDiameterExecuted
        result = 31 * result + ccDiameterOk
        result = 31 * result + ccStatePresent
        result = 31 * result + ccStateExecuted
        result = 31 * result + ccStateOk
        result = 31 * result + safetyFusePresent
        result = 31 * result + safetyFuseExecuted
        result = 31 * result + safetyFuseOk
        result = 31 * result + safetyGroundingPresent
        result = 31 * result + safetyGroundingExecuted
        result = 31 * result + safetyGroundingOk
        result = 31 * result + safetyProtectExecuted
        result = 31 * result + safetyProtectOk
        result = 31 * result + ttbPresent
        result = 31 * result + ttbExecuted
        result = 31 * result + ttbOk
        result = 31 * result + stbPresent
        result = 31 * result + stbExecuted
        result = 31 * result + stbOk
        result = 31 * result + otherPresent
        result = 31 * result + otherExecuted
        result = 31 * result + otherOk
        result = 31 * result + (other?.hashCode() ?: 0)
        result = 31 * result + (yearlyUsage?.hashCode() ?: 0)
        result = 31 * result + (calculatedUsageTime?.hashCode() ?: 0)
        result = 31 * result + sizingEvaluation
        result = 31 * result + analysisReport
        result = 31 * result + boilerControl
        result = 31 * result + pumpControl
        result = 31 * result + waterCirculationSilent
        result = 31 * result + pilotFlamePresent
        result = 31 * result + bufferPresent
        result = 31 * result + (pipesLength?.hashCode() ?: 0)
        result = 31 * result + (accessoriesNumber?.hashCode() ?: 0)
        result = 31 * result + swwPresent
        result = 31 * result + swwInsulated
        result = 31 * result + swwIndependent
        result = 31 * result + evaluationCompleted.hashCode()
        result = 31 * result + controlCompleted.hashCode()
        result = 31 * result + completed.hashCode()
        return result
    }

    /**
     * Returns false at the first section that is required but not filled in correctly. Later
     * sections are then not checked.
     */
    fun isMaintenanceComplete(controlReason: Int?, individualOrCollective: Int?, heatingSystem: Int?): Boolean {
        // Kotlin's infix `or` and `and` share one precedence and group left to right, so this
        // reads as (mandatory or executed) and not correct. The section must be correct either
        // when the reason requires it or once the cleaning is marked executed. Unlike `||`/`&&`,
        // both sides are always evaluated. The same grouping applies in the checks below.
        if (isDeviceConditionMandatory(controlReason = controlReason) or isDeviceConditionCompliantMandatory() and isDeviceConditionCorrect().not())
            return false
        if (isBurnerConditionMandatory(controlReason = controlReason) or isBurnerConditionCompliantMandatory() and isBurnerConditionCorrect().not())
            return false
        if (isHeaterConditionMandatory(controlReason = controlReason) or isHeaterConditionCompliantCorrect() and isHeaterConditionCorrect().not())
            return false
        if (isInternalPartsConditionMandatory(controlReason = controlReason) or isInternalPartsConditionCompliantMandatory() and isInternalPartsConditionCorrect().not())
            return false
        // Unlike the other sections, completing this report is required only for collective
        // installations. An executed flag does not make it required.
        if (isInspectionReportMandatory(individualOrCollective = individualOrCollective) and isInspectionReportCorrect().not())
            return false
        if (isAccessiblePartsConditionMandatory(heatingSystem = heatingSystem) or isAccessiblePartsConditionCompliantMandatory() and isAccessiblePartsConditionCorrect().not())
            return false
        return true
    }

    /**
     * Returns false at the first failing requirement. A null depressionBelow3Pa is treated as
     * false.
     */
    fun isRequirementsComplete(
        exhaustType: Int?,
        depressionBelow3Pa: Boolean?,
        limitValuesExceeded: Boolean?,
        allSkipped: Boolean?,
        controlType: BrusselsCertificateControlTypes?,
        controlReason: BrusselsPeriodicReasons?
    ): Boolean {
        if (isRequirementsDepressionMandatory() and isRequirementsDepressionCorrect(
                depressionBelow3Pa = depressionBelow3Pa ?: false,
                exhaustType = BrusselsExhaustTypes[exhaustType]
            ).not()
        )
            return false
        if (isAmbientCOMandatory(exhaustType = exhaustType)) {
            if (isAmbientCOCorrect().not()) return false
            if (isAmbientCORespectedCorrect().not()) return false
        } else {
            // Even when ambient CO is not required, the yes/no/NA answer must still hold one of
            // the YesNoNA values.
            if (coAmbiance !in YesNoNA.containedValues()) return false
        }
        // exigenceSafety must be one of -1, 1 or 2, and any other stored value blocks completion.
        // The same holds for exigenceOrifices and exigenceB1Existing below.
        if (exigenceSafety !in listOf(-1, 1, 2)) return false
        if ((isRequirementsExhaustMandatory(exhaustType = exhaustType)).and(isRequirementsExhaustCorrect().not()))
            return false
        if (exigenceOrifices !in listOf(-1, 1, 2)) return false
        if ((isRoomVentilationRequirementsMandatory()).and(
                isRoomVentilationRequirementsCorrect(
                    controlReason = controlReason,
                    controlType = controlType
                ).not()
            )
        ) return false
        if ((isVentilationCompliesMandatory()).and(isVentilationCompliesCorrect().not()))
            return false
        if ((isVentilationSupply150Mandatory(BrusselsExhaustTypes[exhaustType])).and(isVentilationSupply150Correct().not()))
            return false
        if ((isVentilationSupply50Mandatory(BrusselsExhaustTypes[exhaustType])).and(isVentilationSupply50Correct().not()))
            return false
        if ((isRequirementsEmissionMandatory()).and(isRequirementsEmissionCorrect(limitValuesExceeded, allSkipped).not()))
            return false
        if (isOrificeExigenceRequired().and(isOrificeExigenceCorrect().not()))
            return false
        if (exigenceB1Existing !in listOf(-1, 1, 2)) return false
        return true
    }

    fun isEvaluationComplete(systemType: Int, controlType: Int): Boolean {
        if (isYearlyUsageMandatory(systemType = systemType, controlType = controlType).and(isYearlyUsageCorrect().not()))
            return false
        // These three checks apply only once yearlyUsage holds non-blank text. With no usage
        // entered, only the first check can fail.
        if (isYearlyCalculatedTimeMandatory() and isYearlyCalculatedTimeCorrect().not()) return false
        if (isYearlySizingMandatory() and isYearlySizingCorrect().not()) return false
        if (isYearlyUsageUnitMandatory() and isYearlyUsageUnitCorrect().not()) return false
        return true
    }


    fun isPEBComplete(
        exhaustSharingTypes: Int?,
        heatRelease: Int?,
        controlType: Int?
    ): Boolean {
        if (isHeatReleaseMandatory(controlType = controlType, systemType = exhaustSharingTypes).and(isHeatReleaseCorrect().not()))
            return false
        if (isSharedBufferTankMandatory(controlType = controlType, systemType = exhaustSharingTypes).and(isSharedBufferTankCorrect().not()))
            return false
        if (isHeatExchangerInsulatedMandatory() and isHeatExchangerInsulatedCorrect().not()) return false
        if (isBufferVolumeMandatory() and isBufferVolumeCorrect().not()) return false
        if (isBufferInsulatedMandatory() and isBufferInsulatedCorrect().not()) return false
        if (isBoilerRegulationMandatory(controlType = controlType, systemType = exhaustSharingTypes).and(isBoilerRegulationCorrect().not()))
            return false
        if (isPumpRegulationMandatory(controlType = controlType, systemType = exhaustSharingTypes).and(isPumpRegulationCorrect().not()))
            return false
        if (isWaterCirculationInterruptedMandatory(controlType = controlType, systemType = exhaustSharingTypes).and(isWaterCirculationInterruptedCorrect().not()))
            return false
        if (isPipesLengthMandatory(controlType = controlType, systemType = exhaustSharingTypes).and(isPipesLengthCorrect().not()))
            return false
        if (isAccessoriesAmountMandatory(controlType = controlType, systemType = exhaustSharingTypes).and(isAccessoriesAmountCorrect().not()))
            return false
        if (isGeneratorsMandatory(controlType = controlType, systemType = exhaustSharingTypes).and(isGeneratorsCorrect().not()))
            return false
        if (isSWWProductionTypeMandatory(controlType = controlType, systemType = exhaustSharingTypes).and(isSWWProductionTypeCorrect().not()))
            return false
        if (isSWWPresentMandatory(controlType = controlType, systemType = exhaustSharingTypes).and(isSWWPresentCorrect().not()))
            return false
        if (isSWWInsulatedMandatory() and isSWWInsulatedCorrect().not()) return false
        return true
    }

    fun isOrificeExigenceCorrect(): Boolean {
        return YesNoNA.containedValues().contains(exigenceOrifices)
    }

    fun isYearlyUsageCorrect(): Boolean {
        // yearlyUsage is kept as text. Blank or non-numeric text parses to null, and a null never
        // lies in the range. For example, "1500" passes while "1,5" and "-1" fail.
        return IntRange(0, 999999).contains(yearlyUsage?.toIntOrNull())
    }

    /**
     * Only the units 1 to 3 are accepted, and a null unit fails.
     */
    fun isYearlyUsageUnitCorrect(): Boolean {
        return IntRange(1, 3).contains(yearlyUsageUnit)
    }

    fun isYearlyCalculatedTimeMandatory(): Boolean {
        return yearlyUsage.isNotNullOrBlank()
    }

    fun isYearlyCalculatedTimeCorrect(): Boolean {
        // The upper bound 8760 is 365 × 24, the hours in a non-leap year. A null value fails.
        return IntRange(0, 8760).contains(calculatedUsageTime)
    }

    fun isYearlyUsageUnitMandatory(): Boolean {
        return yearlyUsage.isNotNullOrBlank()
    }

    fun isYearlySizingMandatory(): Boolean {
        return yearlyUsage.isNotNullOrBlank()
    }

    fun isYearlySizingCorrect(): Boolean {
        // An unknown or null sizing code fails here. A null calculatedUsageTime counts as 0, so
        // only SIGNIFICANT_OVERSIZING can then pass. The `when` covers every enum value, so a new
        // SizingEvaluation entry needs its own branch.
        val sizing = SizingEvaluation[sizingEvaluation] ?: return false
        return when (sizing) {
            // The bounds are 1000 exclusive here and 500..1000 inclusive below. For example, 1000
            // is accepted only as slight oversizing and 500 only as slight oversizing, while 499
            // must be significant.
            SizingEvaluation.CORRECT_SIZING -> (calculatedUsageTime ?: 0) > 1000
            SizingEvaluation.SLIGHT_OVERSIZING -> (calculatedUsageTime ?: 0) in 500..1000
            SizingEvaluation.SIGNIFICANT_OVERSIZING -> (calculatedUsageTime ?: 0) < 500
        }
    }

    fun isDeviceConditionMandatory(controlReason: Int?): Boolean {
        // A null reason is never MAX_DELAY, so the section is then optional.
        return controlReason?.equals(BrusselsPeriodicReasons.MAX_DELAY.value) ?: false
    }

    fun isDeviceConditionCorrect(): Boolean {
        // The Ok answer must be 1 or 2, and the cleaning must be marked executed with 1.
        return (cleaningGeneralOk in 1..2) and (cleaningGeneralExecuted == 1)
    }

    fun isDeviceConditionCompliantMandatory(): Boolean {
        return cleaningGeneralExecuted == 1
    }

    fun isBurnerConditionMandatory(controlReason: Int?): Boolean {
        return controlReason?.equals(BrusselsPeriodicReasons.MAX_DELAY.value) ?: false
    }

    fun isBurnerConditionCorrect(): Boolean {
        return (cleaningBurnerOk in 1..2) and (cleaningBurnerExecuted == 1)
    }

    fun isBurnerConditionCompliantMandatory(): Boolean {
        return cleaningBurnerExecuted == 1
    }

    fun isHeaterConditionMandatory(controlReason: Int?): Boolean {
        return controlReason?.equals(BrusselsPeriodicReasons.MAX_DELAY.value) ?: false
    }

    fun isHeaterConditionCorrect(): Boolean {
        return (cleaningHeaterOk in 1..2) and (cleaningHeaterExecuted == 1)
    }

    fun isHeaterConditionCompliantCorrect(): Boolean {
        return cleaningHeaterExecuted == 1
    }

    fun isInternalPartsConditionMandatory(controlReason: Int?): Boolean {
        return controlReason?.equals(BrusselsPeriodicReasons.MAX_DELAY.value) ?: false
    }

    fun isInternalPartsConditionCorrect(): Boolean {
        return (internalPartsOk in 1..2) and (internalPartsExecuted == 1)
    }

    fun isInternalPartsConditionCompliantMandatory(): Boolean {
        return internalPartsExecuted == 1
    }

    fun isInspectionReportMandatory(individualOrCollective: Int?): Boolean {
        return BrusselsExhaustSharingTypes.collectiveValues().contains(individualOrCollective)
    }

    fun isInspectionReportCorrect(): Boolean {
        return inspectionReportPresent in 1..2
    }

    fun isAccessiblePartsConditionMandatory(heatingSystem: Int?): Boolean {
        // Only heatingSystem 1 makes this section required, and null does not.
        return heatingSystem?.equals(1) ?: false
    }

    fun isAccessiblePartsConditionCorrect(): Boolean {
        return (cleaningAccessiblePartsOk in 1..2) and (cleaningAccessiblePartsExecuted == 1)
    }

    fun isAccessiblePartsConditionCompliantMandatory(): Boolean {
        return cleaningAccessiblePartsExecuted == 1
    }

    fun isAmbientCOMandatory(exhaustType: Int?): Boolean {
        return exhaustType !in BrusselsExhaustTypes.cValues()
    }

    fun isAmbientCOCorrect(): Boolean {
        // A null or out-of-range ppm fails, as does a coAmbiance outside the YesNoNA values. Both
        // conditions must hold.
        return (coAmbiancePPM?.let { it in 0.0..200000.0 } == true) and coAmbiance.let { YesNoNA.containedValues().contains(it) }
    }

    fun isAmbientCORespectedCorrect(): Boolean {
        // A value of 2 requires at least 10 ppm and 1 requires under 10. For example, 1 with 10.0
        // fails and 2 with 12.0 passes. Any other coAmbiance value, NA included, fails.
        if (coAmbiance == 2) {
            return (coAmbiancePPM ?: 0.0) >= 10
        }
        if (coAmbiance == 1) {
            return (coAmbiancePPM ?: 0.0) < 10
        }
        return false
    }

    fun isRequirementsExhaustMandatory(exhaustType: Int?): Boolean {
        return exhaustType !in BrusselsExhaustTypes.aValues()
    }

    fun isRequirementsExhaustCorrect(): Boolean {
        return YesNo.containedValues().contains(exigenceChannelsState)
    }

    fun isRequirementsDepressionCorrect(
        depressionBelow3Pa: Boolean,
        exhaustType: BrusselsExhaustTypes?
    ): Boolean {
        // NA is accepted whatever the exhaust type or measured depression.
        if (requirementsNegativePressureRespected == YesNoNA.NA.value) return true
        // Only a B_O exhaust with depression below 3 Pa expects NO. Every other case expects YES,
        // including a null exhaust type and a null depressionBelow3Pa, which the caller turns into
        // false.
        return if (depressionBelow3Pa && exhaustType == BrusselsExhaustTypes.B_O) {
            requirementsNegativePressureRespected == YesNoNA.NO.value
        } else {
            requirementsNegativePressureRespected == YesNoNA.YES.value
        }
    }

    fun isRequirementsEmissionCorrect(limitValuesExceeded: Boolean?, allSkipped: Boolean?): Boolean {
        // If any limit value is exceeded or every measurement was skipped, the emission
        // requirement must be answered NO; otherwise it must be YES. Null flags count as false.
        return if ((limitValuesExceeded == true).or(allSkipped == true))
            exigenceCombustionEmissions == YesNo.NO.value
        else exigenceCombustionEmissions == YesNo.YES.value
    }

}
