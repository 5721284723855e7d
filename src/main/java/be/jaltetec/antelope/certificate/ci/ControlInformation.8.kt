package be.jaltetec.antelope.certificate.ci

import com.google.gson.annotations.Expose

import io.realm.kotlin.types.RealmObject

/**
 * Realm-persisted record of one inspection. Equality is by field values rather than identity, so
 * two separately loaded copies with the same answers compare equal.
 */
open class ControlInformation: RealmObject {

    @Expose(serialize = false, deserialize = false)
    var controlCompleted : Boolean = false
    @Expose(serialize = false, deserialize = false)
    var completed : Boolean = false


    /**
     * Field-by-field value comparison. Any field left out of this list is ignored, so two objects
     * that differ only in that field compare equal.
     */
    override fun equals(o: Any?): Boolean {
        // Identity shortcut. The same instance is always equal to itself without walking every
        // field.
        if (this === o) return true
        // null, or any object that is not a ControlInformation, is never equal. The smart cast
        // also gives typed access to o's fields below.
        if (o !is ControlInformation) return false

        // Kotlin's != calls equals and handles null, so null matches null, and strings match by
        // content rather than by reference.
        if (cleaningGeneralExecuted != o.cleaningGeneralExecuted) return false
        if (cleaningGeneralOk != o.cleaningGeneralOk) return false
        if (cleaningBurnerExecuted != o.cleaningBurnerExecuted) return false
        if (cleaningBurnerOk != o.cleaningBurnerOk) return false
        if (cleaningHeaterExecuted != o.cleaningHeaterExecuted) return false
        if (cleaningHeaterOk != o.cleaningHeaterOk) return false
        if (cleaningPassageExecuted != o.cleaningPassageExecuted) return false
        if (cleaningPassageOk != o.cleaningPassageOk) return false
        if (coAmbiance != o.coAmbiance) return false
        if (coAmbiancePPM != o.coAmbiancePPM) return false
        if (exigenceSafety != o.exigenceSafety) return false
        if (exigenceSafetyChoice != o.exigenceSafetyChoice) return false
        if (exigenceChannelsState != o.exigenceChannelsState) return false
        if (exigenceOrifices != o.exigenceOrifices) return false
        if (exigenceRoomVentilation != o.exigenceRoomVentilation) return false
        if (exigenceRoomVentilationChoice != o.exigenceRoomVentilationChoice) return false
        if (exigenceCombustionEmissions != o.exigenceCombustionEmissions) return false
        if (exigenceB1Existing != o.exigenceB1Existing) return false
        if (pipeDensity != o.pipeDensity) return false
        if (gasConversionCode != o.gasConversionCode) return false
        if (recommendationRemarksA != o.recommendationRemarksA) return false
        if (recommendationRemarksB != o.recommendationRemarksB) return false

        if (generalStateExecuted != o.generalStateExecuted) return false
        if (generalStateOk != o.generalStateOk) return false
        if (stabilityExecuted != o.stabilityExecuted) return false
        if (stabilityOk != o.stabilityOk) return false
        if (circulationPumpPresent != o.circulationPumpPresent) return false
        if (circulationPumpExecuted != o.circulationPumpExecuted) return false
        if (circulationPumpOk != o.circulationPumpOk) return false
        if (faucetsAirVentPresent != o.faucetsAirVentPresent) return false
        if (faucetsAirVentExecuted != o.faucetsAirVentExecuted) return false
        if (faucetsAirVentOk != o.faucetsAirVentOk) return false
        if (absenceLeaksExecuted != o.absenceLeaksExecuted) return false
        if (absenceLeaksOk != o.absenceLeaksOk) return false

        if (safetyValvesHeaterPresent != o.safetyValvesHeaterPresent) return false
        if (safetyValvesHeaterExecuted != o.safetyValvesHeaterExecuted) return false
        if (safetyValvesHeaterOk != o.safetyValvesHeaterOk) return false
        if (safetyValveBoilerPresent != o.safetyValveBoilerPresent) return false
        if (safetyValveBoilerExecuted != o.safetyValveBoilerExecuted) return false
        if (safetyValveBoilerOk != o.safetyValveBoilerOk) return false
        if (regulatorPresent != o.regulatorPresent) return false
        if (regulatorExecuted != o.regulatorExecuted) return false
        if (regulatorOk != o.regulatorOk) return false
        if (thermostatPresent != o.thermostatPresent) return false
        if (thermostatExecuted != o.thermostatExecuted) return false
        if (thermostatOk != o.thermostatOk) return false

        if (installationPressurePresent != o.installationPressurePresent) return false
        if (installationPressureExecuted != o.installationPressureExecuted) return false
        if (installationPressureOk != o.installationPressureOk) return false
        if (installationPressure != o.installationPressure) return false
        if (initialPressurePresent != o.initialPressurePresent) return false
        if (initialPressureExecuted != o.initialPressureExecuted) return false
        if (initialPressureOk != o.initialPressureOk) return false
        if (initialPressure != o.initialPressure) return false

        if (preFilterPresent != o.preFilterPresent) return false
        if (preFilterExecuted != o.preFilterExecuted) return false
        if (preFilterOk != o.preFilterOk) return false
        if (gasOilConnectionExecuted != o.gasOilConnectionExecuted) return false
        if (gasOilConnectionOk != o.gasOilConnectionOk) return false
        if (gasOilConnectionChoice != o.gasOilConnectionChoice) return false

        if (drainMaterialExecuted != o.drainMaterialExecuted) return false
        if (drainMaterialOk != o.drainMaterialOk) return false
        if (drainDiameterExecuted != o.drainDiameterExecuted) return false
        if (drainDiameterOk != o.drainDiameterOk) return false
        if (drainStateExecuted != o.drainStateExecuted) return false
        if (drainStateOk != o.drainStateOk) return false

        if (ccMaterialPresent != o.ccMaterialPresent) return false
        if (ccMaterialExecuted != o.ccMaterialExecuted) return false
        if (ccMaterialOk != o.ccMaterialOk) return false
        if (ccDiameterPresent != o.ccDiameterPresent) return false
        if (ccDiameterExecuted != o.ccDiameterExecuted) return false
        if (ccDiameterOk != o.ccDiameterOk) return false
        if (ccStatePresent != o.ccStatePresent) return false
        if (ccStateExecuted != o.ccStateExecuted) return false
        if (ccStateOk != o.ccStateOk) return false

        if (safetyFusePresent != o.safetyFusePresent) return false
        if (safetyFuseExecuted != o.safetyFuseExecuted) return false
        if (safetyFuseOk != o.safetyFuseOk) return false
        if (safetyGroundingPresent != o.safetyGroundingPresent) return false
        if (safetyGroundingExecuted != o.safetyGroundingExecuted) return false
        if (safetyGroundingOk != o.safetyGroundingOk) return false
        if (safetyProtectExecuted != o.safetyProtectExecuted) return false
        if (safetyProtectOk != o.safetyProtectOk) return false

        if (ttbPresent != o.ttbPresent) return false
        if (ttbExecuted != o.ttbExecuted) return false
        if (ttbOk != o.ttbOk) return false
        if (stbPresent != o.stbPresent) return false
        if (stbExecuted != o.stbExecuted) return false
        if (stbOk != o.stbOk) return false
        if (otherPresent != o.otherPresent) return false
        if (otherExecuted != o.otherExecuted) return false
        if (otherOk != o.otherOk) return false
        if (other != o.other) return false

        // Order does not change the result. The first mismatch returns false and skips the
        // remaining checks.
        if (yearlyUsage != o.yearlyUsage) return false
        if (calculatedUsageTime != o.calculatedUsageTime) return false
        if (sizingEvaluation != o.sizingEvaluation) return false
        if (analysisReport != o.analysisReport) return false
        if (boilerControl != o.boilerControl) return false
        if (pumpControl != o.pumpControl) return false
        if (waterCirculationSilent != o.waterCirculationSilent) return false
        if (pilotFlamePresent != o.pilotFlamePresent) return false
        if (otherHeatGenerators != o.otherHeatGenerators) return false
        if (bufferPresent != o.bufferPresent) return false
        if (pipesLength != o.pipesLength) return false
        if (accessoriesNumber != o.accessoriesNumber) return false

        if (swwPresent != o.swwPresent) return false

        if (swwInsulated != o.swwInsulated) return false
        if (swwIndependent != o.swwIndependent) return false
        if (swwConnected != o.swwConnected) return false

        // Completion states

        if (evaluationCompleted != o.evaluationCompleted) return false
        // The completion flags count toward equality even though Gson skips them when @Expose is
        // honoured. An object parsed from JSON has both flags false, so it differs from a stored
        // copy with either flag true.
        if (controlCompleted != o.controlCompleted) return false
        if (completed != o.completed) return false

        // Reached only when every listed field matched.
        return true
    }
}
