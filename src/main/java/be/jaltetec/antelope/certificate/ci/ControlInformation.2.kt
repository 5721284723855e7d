package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Realm Kotlin builds objects through this empty constructor, so every persisted field needs a
 * default. The status fields store Int constants from VarStatus, Answer and Usage rather than
 * enums.
 */
class ControlInformation() : RealmObject {
    /**
     * Realm rejects a second object with the same key, so each stored object needs its own
     * realmId. Two objects left at 0 would collide.
     */
    @PrimaryKey
    @Index
    var realmId: Long = 0

    var cleaningGeneralExecuted: Int = VarStatus.OK
    var cleaningGeneralOk: Int = VarStatus.OK
    var cleaningBurnerExecuted: Int = VarStatus.OK
    var cleaningBurnerOk: Int = VarStatus.OK
    var cleaningHeaterExecuted: Int = VarStatus.OK
    var cleaningHeaterOk: Int = VarStatus.OK
    var cleaningPassageExecuted: Int = VarStatus.OK
    var cleaningPassageOk: Int = VarStatus.OK
    var cleaningAccessiblePartsExecuted: Int = VarStatus.OK
    var cleaningAccessiblePartsOk: Int = VarStatus.OK
    var internalPartsExecuted: Int = VarStatus.OK
    var internalPartsOk: Int = VarStatus.OK

    var inspectionReportPresent: Int = VarStatus.NOK

    var maintenanceRemarks = ""

    var coAmbiance: Int = VarStatus.NOK
    /**
     * Null is kept apart from a measured 0.0, so a missing reading is not stored as zero.
     */
    var coAmbiancePPM: Double? = null

    var exigenceSafety: Int = Answer.YES
    var exigenceSafetyChoice: Int = VarStatus.NOK

    var exigenceChannelsState: Int = Answer.NO

    var exigenceOrifices: Int = Answer.NO

    var exigenceRoomVentilation: Int = Answer.YES
    var requirementsNegativePressureRespected: Int = Answer.NO

    var exigenceRoomVentilationChoice: Int = VarStatus.OK
    var exigenceCombustionEmissions: Int = VarStatus.OK
    var exigenceB1Existing: Int = Answer.NO

    var pipeDensity: Int = Answer.YES

    var gasConversionCode: String = ""

    var recommendationRemarksA: String = ""
    var recommendationRemarksB: String = ""

    var generalStateExecuted: Int = VarStatus.OK
    var generalStateOk: Int = VarStatus.OK

    var stabilityExecuted: Int = VarStatus.OK
    var stabilityOk: Int = VarStatus.OK

    /**
     * Where a Present field defaults to Answer.YES, its Executed and Ok fields default to
     * VarStatus.NOK. Where it defaults to Answer.NO, they default to VarStatus.OK. The triplets
     * below follow the same pairing.
     */
    var circulationPumpPresent: Int = Answer.YES
    var circulationPumpExecuted: Int = VarStatus.NOK
    var circulationPumpOk: Int = VarStatus.NOK

    var faucetsAirVentPresent: Int = Answer.NO
    var faucetsAirVentExecuted: Int = VarStatus.OK
    var faucetsAirVentOk: Int = VarStatus.OK

    var absenceLeaksExecuted: Int = VarStatus.OK
    var absenceLeaksOk: Int = VarStatus.OK

    var safetyValvesHeaterPresent: Int = Answer.YES
    var safetyValvesHeaterExecuted: Int = VarStatus.NOK
    var safetyValvesHeaterOk: Int = VarStatus.NOK

    var safetyValveBoilerPresent: Int = Answer.NO
    var safetyValveBoilerExecuted: Int = VarStatus.OK
    var safetyValveBoilerOk: Int = VarStatus.OK

    var regulatorPresent: Int = Answer.NO
    var regulatorExecuted: Int = VarStatus.OK
    var regulatorOk: Int = VarStatus.OK

    var thermostatPresent: Int = Answer.NO
    var thermostatExecuted: Int = VarStatus.OK
    var thermostatOk: Int = VarStatus.OK

    var installationPressurePresent: Int = Answer.YES
    var installationPressureExecuted: Int = VarStatus.NOK
    var installationPressureOk: Int = VarStatus.NOK
    /**
     * Stored as text; this class does no numeric parsing or range check.
     */
    var installationPressure: String = ""

    var initialPressurePresent: Int = Answer.YES
    var initialPressureExecuted: Int = VarStatus.NOK
    var initialPressureOk: Int = VarStatus.NOK
    var initialPressure: String = ""

    var preFilterPresent: Int = Answer.NO
    var preFilterExecuted: Int = VarStatus.OK
    var preFilterOk: Int = VarStatus.OK

    var gasOilConnectionExecuted: Int = VarStatus.OK
    var gasOilConnectionOk: Int = VarStatus.OK
    var gasOilConnectionChoice: Int = Answer.NO

    var drainMaterialExecuted: Int = VarStatus.OK
    var drainMaterialOk: Int = VarStatus.OK
    var drainDiameterExecuted: Int = VarStatus.OK
    var drainDiameterOk: Int = VarStatus.OK
    var drainStateExecuted: Int = VarStatus.OK
    var drainStateOk: Int = VarStatus.OK

    var ccMaterialPresent: Int = Answer.NO
    var ccMaterialExecuted: Int = VarStatus.OK
    var ccMaterialOk: Int = VarStatus.OK

    var ccDiameterPresent: Int = Answer.NO
    var ccDiameterExecuted: Int = VarStatus.OK
    var ccDiameterOk: Int = VarStatus.OK
    var ccStatePresent: Int = Answer.NO
    var ccStateExecuted: Int = VarStatus.OK
    var ccStateOk: Int = VarStatus.OK

    var safetyFusePresent: Int = Answer.NO
    var safetyFuseExecuted: Int = Answer.YES
    var safetyFuseOk: Int = Answer.NO

    var safetyGroundingPresent: Int = Answer.YES
    var safetyGroundingExecuted: Int = Answer.YES
    var safetyGroundingOk: Int = Answer.YES

    var safetyProtectExecuted: Int = Answer.NO
    var safetyProtectOk: Int = Answer.NO

    var ttbPresent: Int = Answer.NO
    var ttbExecuted: Int = VarStatus.OK
    var ttbOk: Int = VarStatus.OK

    var stbPresent: Int = Answer.NO
    var stbExecuted: Int = VarStatus.OK
    var stbOk: Int = VarStatus.OK

    var otherPresent: Int = Answer.NO
    var otherExecuted: Int = VarStatus.OK
    var otherOk: Int = VarStatus.OK

    var other: String = ""

    /**
     * Free text whose unit code is kept separately in yearlyUsageUnit.
     */
    var yearlyUsage: String = ""
    var yearlyUsageUnit: Int = Usage.LITER
    var calculatedUsageTime: Int = Usage.HOUR

    /**
     * From here on, the answer fields default to Answer.UNKNOWN rather than YES or NO.
     */
    var sizingEvaluation: Int = Answer.UNKNOWN
    var analysisReport: Int = Answer.UNKNOWN

    var boilerControl: Int = Answer.UNKNOWN
    var pumpControl: Int = Answer.UNKNOWN
    var waterCirculationSilent: Int = Answer.UNKNOWN
    var pilotFlamePresent: Int = Answer.UNKNOWN
    var otherHeatGenerators: String = ""

    var bufferPresent: Int = Answer.UNKNOWN
    var pipesLength: Double = 0.0
    var accessoriesNumber: Int = 0

    var swwPresent: Int = Answer.UNKNOWN
    var swwInsulated: Int  = Answer.UNKNOWN
    var swwIndependent: Int  = Answer.UNKNOWN
    var swwConnected: String = ""

    var heatRelease: Int = 0
    var bufferTankVolume: Int = 0
    var bufferTankInsulated: Int  = Answer.UNKNOWN
    var heatExchangerInsulated: Int  = Answer.UNKNOWN

    var evaluationAdded: Int = Answer.UNKNOWN


    var ventilationComplies: Int = Answer.UNKNOWN
    var ventilationSupply150: Int = Answer.UNKNOWN
    var ventilationSupply50: Int = Answer.UNKNOWN

    /**
     * These three flags are independent. Nothing here sets completed from the other two.
     */
    var evaluationCompleted: Boolean = false
    var controlCompleted: Boolean = false
    var completed: Boolean = false

}
