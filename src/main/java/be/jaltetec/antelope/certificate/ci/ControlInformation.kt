/*
 * Holds one heating-installation control record as a Realm object whose properties map to JSON
 * keys through Gson SerializedName, and judges whether each section of that record is filled in
 * consistently. Each section check (maintenance, requirements, evaluation, PEB) runs fixed pairs
 * of predicates: a "Mandatory" one decides from caller context or other stored answers whether an
 * item applies, and a "Correct" one tests the stored value. The first applicable item that fails
 * returns false. Answers gate one another through shared fields such as heatRelease, swwConnected,
 * swwPresent and yearlyUsage. The checks only read fields, so they can run in any order.
 */
package be.jaltetec.antelope.certificate.ci

import be.jaltetec.antelope.certificate.BrusselsCertificateControlTypes
import be.jaltetec.antelope.certificate.BrusselsPeriodicReasons
import be.jaltetec.antelope.certificate.boiler.bxl.BrusselsExhaustSharingTypes
import be.jaltetec.antelope.certificate.boiler.bxl.BrusselsExhaustTypes
import be.jaltetec.antelope.certificate.boiler.bxl.HeatReleaseTypes
import be.jaltetec.antelope.utils.enums.YesNo
import be.jaltetec.antelope.utils.enums.YesNoNA
import be.jaltetec.core.extensions.isNotNullOrBlank
import be.jaltetec.core.extensions.presentInEmbeddedList
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.internal.RealmObjectCompanion
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.PropertyInfo
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.internal.schema.createPropertyInfo
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey
import kotlin.ranges.IntRange

/**
 * Most answers are stored as plain Int codes rather than enums, so any number can be written into
 * them; only the check methods below decide which codes count as a valid answer, for example -1, 1
 * and 2 for exigenceSafety.
 */
open class ControlInformation: RealmObject{

    //region database values
    @PrimaryKey
    var realmId: Long = 0

    /**
     * These three flags carry Expose with both directions off, so a Gson instance built to honour
     * Expose neither writes nor reads them, while Realm still stores them; equals compares them
     * last.
     */
    @Expose(serialize = false, deserialize = false)
    var completed: Boolean = false

    @Expose(serialize = false, deserialize = false)
    var controlCompleted = false

    @Expose(serialize = false, deserialize = false)
    var evaluationCompleted = false

    //Part A-
    @SerializedName("AnalyseVerslag")
    var analysisReport: Int = 0

    @SerializedName("StabiliteitUitgevoerd")
    var stabilityExecuted: Int = 0

    @SerializedName("StabiliteitOk")
    var stabilityOk: Int = 0

    @SerializedName("OmgevingCo")
    var coAmbiance: Int = 0

    /**
     * When ambient CO applies this must lie in 0.0..200000.0 inclusive and must agree with
     * coAmbiance against a threshold of 10: coAmbiance 2 needs at least 10 ppm, coAmbiance 1 needs
     * less than 10.
     */
    @SerializedName("OmgevingCoPpmV2")
    var coAmbiancePPM: Double? = null //ppm

    @SerializedName("InstallatiedrukUitgevoerd")
    var installationPressureExecuted: Int = 0

    @SerializedName("InstallatiedrukOk")
    var installationPressureOk: Int = 0

    @SerializedName("InstallatiedrukAanwezig")
    var installationPressurePresent: Int = 0

    @SerializedName("InstallatiedrukWaarde")
    var installationPressure: String? = null //mbar

    @SerializedName("VoordrukUitgevoerd")
    var initialPressureExecuted: Int = 0

    @SerializedName("VoordrukOk")
    var initialPressureOk: Int = 0

    @SerializedName("VoordrukAanwezig")
    var initialPressurePresent: Int = 0

    @SerializedName("VoordrukWaarde")
    var initialPressure: String? = null //mbar or bar

    @SerializedName("VoorfilterUitgevoerd")
    var preFilterExecuted: Int = 0

    @SerializedName("VoorfilterOk")
    var preFilterOk: Int = 0

    @SerializedName("VoorfilterAanwezig")
    var preFilterPresent: Int = 0

    @SerializedName("GasolieAansluitingUitgevoerd")
    var gasOilConnectionExecuted: Int = 0

    @SerializedName("GasolieAansluitingOk")
    var gasOilConnectionOk: Int = 0

    @SerializedName("GasolieAansluitingKeuze")
    var gasOilConnectionChoice: Int = 0

    /**
     * Read as a code: isHeatReleaseCorrect wants one of the HeatReleaseTypes values, and when the
     * code is one of HeatReleaseTypes.radiatorValues() isEPBMandatory can switch on nine PEB items
     * at once.
     */
    @SerializedName("WarmteAfgifte")
    var heatRelease: Int? = null //kW

    /**
     * The general, burner, heater, accessible-parts and internal-parts Executed flags start at 1,
     * not 0, so isMaintenanceComplete treats those items as applicable on a fresh record and fails
     * until the matching Ok field is 1 or 2.
     */
    @SerializedName("ReinigingAlgemeenUitgevoerd")
    var cleaningGeneralExecuted: Int = 1

    @SerializedName("ReinigingAlgemeenOk")
    var cleaningGeneralOk: Int = 0

    @SerializedName("ReinigingBranderUitgevoerd")
    var cleaningBurnerExecuted: Int = 1

    @SerializedName("ReinigingBranderOk")
    var cleaningBurnerOk: Int = 0

    @SerializedName("ReinigingVerwarmingUitgevoerd")
    var cleaningHeaterExecuted: Int = 1

    @SerializedName("ReinigingVerwarmingOk")
    var cleaningHeaterOk: Int = 0

    @SerializedName("BereikbareDelenUitgevoerd")
    var cleaningAccessiblePartsExecuted: Int = 1

    @SerializedName("BereikbareDelenOk")
    var cleaningAccessiblePartsOk: Int = 0

    @SerializedName("InwendigeDelenUitgevoerd")
    var internalPartsExecuted: Int = 1

    @SerializedName("InwendigeDelenOk")
    var internalPartsOk: Int = 0

    /**
     * Unlike the cleaning flags above, this pair starts at 0; equals compares it, but none of the
     * completeness checks reads it.
     */
    @SerializedName("ControleVrijeDoorgangUitgevoerd")
    var cleaningPassageExecuted: Int = 0

    @SerializedName("ControleVrijeDoorgangOk")
    var cleaningPassageOk: Int = 0

    /**
     * Interpreted through SizingEvaluation[...]; a code with no matching entry makes
     * isYearlySizingCorrect false, and a known entry must agree with calculatedUsageTime.
     */
    @SerializedName("SizingEvaluation")
    var sizingEvaluation: Int = 0

    @SerializedName("SturingPomp")
    var pumpControl: Int = 0

    @SerializedName("BuffertankAanwezig")
    var bufferPresent: Int = 0

    @SerializedName("BuffertankGeisoleerd")
    var bufferTankInsulated: Int = 0

    /**
     * Checked only when swwConnected contains the SEPARATED production code; then it must be
     * non-null and between 0 and 10000 inclusive.
     */
    @SerializedName("BuffertankVolume")
    var bufferTankVolume: Int? = null

    @SerializedName("Opmerkingen")
    var maintenanceRemarks: String? = null

    @SerializedName("SwwAanwezig")
    var swwPresent: Int = 0

    @SerializedName("SwwGeisoleerd")
    var swwInsulated: Int = 0

    @SerializedName("SwwOnafhankelijk")
    var swwIndependent: Int = 0

    /**
     * Kept as a string that isBufferVolumeMandatory, isBufferInsulatedMandatory and
     * isHeatExchangerInsulatedMandatory search with presentInEmbeddedList, so this one value can
     * switch on several dependent items; isSWWProductionTypeCorrect tests it against the string
     * forms of the SWWProductionTypes values.
     */
    @SerializedName("SwwAangeslotenV2")
    var swwConnected: String? = null

    /**
     * isRequirementsComplete accepts only -1, 1 or 2 here, while isRequirementsB1Correct tests
     * membership in the YesNo values instead.
     */
    @SerializedName("EisenB1Bestaand")
    var exigenceB1Existing: Int = 0

    //Part B-
    @SerializedName("KranenOntluchtersUitgevoerd")
    var faucetsAirVentExecuted: Int = 0

    @SerializedName("KranenOntluchtersOk")
    var faucetsAirVentOk: Int = 0

    @SerializedName("KranenOntluchtersAanwezig")
    var faucetsAirVentPresent: Int = 0

    @SerializedName("AlgemeneStaatUitgevoerd")
    var generalStateExecuted: Int = 0

    @SerializedName("AlgemeneStaatOk")
    var generalStateOk: Int = 0

    @SerializedName("WerkingThermostaatUitgevoerd")
    var thermostatExecuted: Int = 0

    @SerializedName("WerkingThermostaatOk")
    var thermostatOk: Int = 0

    @SerializedName("WerkingThermostaatAanwezig")
    var thermostatPresent: Int = 0

    @SerializedName("VeiligheidZekeringenUitgevoerd")
    var safetyFuseExecuted: Int = 0

    @SerializedName("VeiligheidZekeringenOk")
    var safetyFuseOk: Int = 0

    @SerializedName("VeiligheidZekeringenAanwezig")
    var safetyFusePresent: Int = 0

    @SerializedName("VeiligheidAardingUitgevoerd")
    var safetyGroundingExecuted: Int = 0

    @SerializedName("VeiligheidAardingOk")
    var safetyGroundingOk: Int = 0

    @SerializedName("VeiligheidAardingAanwezig")
    var safetyGroundingPresent: Int = 0

    @SerializedName("WaakvlamAanwezig")
    var pilotFlamePresent: Int = 0

    @SerializedName("WerkingStbUitgevoerd")
    var stbExecuted: Int = 0

    @SerializedName("WerkingStbOk")
    var stbOk: Int = 0

    @SerializedName("WerkingStbAanwezig")
    var stbPresent: Int = 0

    @SerializedName("WerkingTtbUitgevoerd")
    var ttbExecuted: Int = 0

    @SerializedName("WerkingTtbOk")
    var ttbOk: Int = 0

    @SerializedName("WerkingTtbAanwezig")
    var ttbPresent: Int = 0

    @SerializedName("WerkingAndereUitgevoerd")
    var otherExecuted: Int = 0

    @SerializedName("WerkingAndereOk")
    var otherOk: Int = 0

    @SerializedName("WerkingAndereAanwezig")
    var otherPresent: Int = 0

    @SerializedName("WerkingAndereWaarde")
    var other: String? = null

    @SerializedName("WatercirculatieStil")
    var waterCirculationSilent: Int = 0

    @SerializedName("CirculatiepompenOk")
    var circulationPumpOk: Int = 0

    @SerializedName("CirculatiepompenUitgevoerd")
    var circulationPumpExecuted: Int = 0

    @SerializedName("CirculatiepompenAanwezig")
    var circulationPumpPresent: Int = 0

    @SerializedName("AansluitkanaalMateriaalOk")
    var ccMaterialOk: Int = 0

    @SerializedName("AansluitkanaalMateriaalUitgevoerd")
    var ccMaterialExecuted: Int = 0

    @SerializedName("AansluitkanaalMateriaalAanwezig")
    var ccMaterialPresent: Int = 0

    @SerializedName("AansluitkanaalDiameterOk")
    var ccDiameterOk: Int = 0

    @SerializedName("AansluitkanaalDiameterUitgevoerd")
    var ccDiameterExecuted: Int = 0

    @SerializedName("AansluitkanaalDiameterAanwezig")
    var ccDiameterPresent: Int = 0

    @SerializedName("AansluitkanaalStaatOk")
    var ccStateOk: Int = 0

    @SerializedName("AansluitkanaalStaatUitgevoerd")
    var ccStateExecuted: Int = 0

    @SerializedName("AansluitkanaalStaatAanwezig")
    var ccStatePresent: Int = 0

    @SerializedName("AfvoerkanaalMateriaalOk")
    var drainMaterialOk: Int = 0

    @SerializedName("AfvoerkanaalMateriaalUitgevoerd")
    var drainMaterialExecuted: Int = 0

    @SerializedName("AfvoerkanaalDiameterOk")
    var drainDiameterOk: Int = 0

    @SerializedName("AfvoerkanaalDiameterUitgevoerd")
    var drainDiameterExecuted: Int = 0

    @SerializedName("AfvoerkanaalStaatOk")
    var drainStateOk: Int = 0

    @SerializedName("AfvoerkanaalStaatUitgevoerd")
    var drainStateExecuted: Int = 0

    /**
     * Nullable, so an unanswered state stays distinct from every code; it must hold a YesNo value
     * whenever the exhaust type is in BrusselsExhaustTypes.a().
     */
    @SerializedName("VentilationSupply150")
    var ventilationSupply150: Int? = null

    /**
     * Its allowed values depend on the ventilation answers: isRoomVentilationRequirementsCorrect
     * forces the YesNoNA NO code when a relevant ventilation answer holds the YesNo NO code, and
     * otherwise accepts any YesNoNA code.
     */
    @SerializedName("EisenVentilatieLokaal")
    var exigenceRoomVentilation: Int = 0

    @SerializedName("EisenVentilatieLokaalKeuze")
    var exigenceRoomVentilationChoice: Int = 0

    /**
     * Must be -1, 1 or 2 for isRequirementsComplete to pass, whatever the exhaust type; the
     * matching Choice field is not checked.
     */
    @SerializedName("EisenVeiligheid")
    var exigenceSafety: Int = 0

    @SerializedName("EisenVeiligheidKeuze")
    var exigenceSafetyChoice: Int = 0

    /**
     * isVentilationCompliesMandatory always returns true, so this must hold a YesNo value on every
     * record; it also feeds the room ventilation rule for delivery controls and for periodic
     * controls with reason REPLACE or ADD.
     */
    @SerializedName("VentilationComplies")
    var ventilationComplies: Int? = null

    /**
     * When isEPBMandatory holds, isAccessoriesAmountCorrect accepts 0 to 100 inclusive.
     */
    @SerializedName("ToebehorenAantalV2")
    var accessoriesNumber: Int? = null //Stored as the number of accessories.

    //Part C-
    @SerializedName("VeiligheidsklepVerwarmingUitgevoerd")
    var safetyValvesHeaterExecuted: Int = 0

    @SerializedName("VeiligheidsklepVerwarmingOk")
    var safetyValvesHeaterOk: Int = 0

    @SerializedName("VeiligheidsklepVerwarmingAanwezig")
    var safetyValvesHeaterPresent: Int = 0

    @SerializedName("VeiligheidsklepBoilerUitgevoerd")
    var safetyValveBoilerExecuted: Int = 0

    @SerializedName("VeiligheidsklepBoilerOk")
    var safetyValveBoilerOk: Int = 0

    @SerializedName("VeiligheidsklepBoilerAanwezig")
    var safetyValveBoilerPresent: Int = 0

    /**
     * Validated against BoilerRegulationTypes rather than YesNo, and only when isEPBMandatory
     * holds.
     */
    @SerializedName("RegelingStooktoestel")
    var boilerControl: Int = 0

    /**
     * Like swwConnected, a string searched with presentInEmbeddedList, here against the string
     * forms of the HeatGenerators values.
     */
    @SerializedName("AndereWarmtegeneratorenV2")
    var otherHeatGenerators: String? = null

    @SerializedName("PlatenwisselaarGeisoleerd")
    var heatExchangerInsulated: Int = 0

    @SerializedName("WerkingRegelingOk")
    var regulatorOk: Int = 0

    @SerializedName("WerkingRegelingUitgevoerd")
    var regulatorExecuted: Int = 0

    @SerializedName("WerkingRegelingAanwezig")
    var regulatorPresent: Int = 0

    @SerializedName("VeiligheidBeschermdUitgevoerd")
    var safetyProtectExecuted: Int = 0

    @SerializedName("VeiligheidBeschermdOk")
    var safetyProtectOk: Int = 0

    /**
     * Accepted from 0.0 to 1000.0 inclusive, so 1000.0 passes and 1000.5 fails.
     */
    @SerializedName("LeidingenLengteV2")
    var pipesLength: Double? = null

    @SerializedName("DichtheidLeidingen")
    var pipeDensity: Int = 0

    @SerializedName("InspectieVerslagAanwezig")
    var inspectionReportPresent: Int = 0

    @SerializedName("VentilationSupply50")
    var ventilationSupply50: Int? = null

    @SerializedName("AfwezigheidLekkenOk")
    var absenceLeaksOk: Int = 0

    @SerializedName("AfwezigheidLekkenUitgevoerd")
    var absenceLeaksExecuted: Int = 0

    /**
     * Interpreted by isRequirementsDepressionCorrect: the YesNoNA NA code always passes, otherwise
     * the expected answer depends on the measured depression and on the exhaust type.
     */
    @SerializedName("EisenOnderdruk")
    var requirementsNegativePressureRespected: Int = 0

    /**
     * When the exhaust type is outside BrusselsExhaustTypes.aValues() this needs a YesNo code, not
     * a YesNoNA one.
     */
    @SerializedName("EisenStaatKanalen")
    var exigenceChannelsState: Int = 0

    /**
     * Must mirror the measurements: the YesNo NO code when limits were exceeded or all
     * measurements were skipped, the YesNo YES code otherwise.
     */
    @SerializedName("EisenVerbrandingUitstoot")
    var exigenceCombustionEmissions: Int = 0

    /**
     * Checked twice by isRequirementsComplete, once against -1, 1 and 2 and once through
     * isOrificeExigenceCorrect against the YesNoNA values, so a value must pass both tests.
     */
    @SerializedName("EisenMeetopeningen")
    var exigenceOrifices: Int = 0

    @SerializedName("CodeGasconversie")
    var gasConversionCode: String? = null

    @SerializedName("AanbevelingenOpmerkingenA")
    var recommendationRemarksA: String? = null

    @SerializedName("AanbevelingenOpmerkingenB")
    var recommendationRemarksB: String? = null

    @SerializedName("DeelBAanwezig")
    var evaluationAdded: Int = 0

    //Part D Usage
    @SerializedName("YearlyUsageUnit")
    var yearlyUsageUnit: Int? = null

    /**
     * Kept as text; isYearlyUsageCorrect parses it with toIntOrNull, so "1200" gives 1200 while
     * "1200.5" or "1 200" give null and fail. Its presence alone, checked with isNotNullOrBlank,
     * switches on the usage time, sizing and unit checks.
     */
    @SerializedName("YearlyUsage")
    var yearlyUsage: String? = null

    /**
     * Once yearlyUsage is present this must lie in 0..8760 inclusive, and it is also compared with
     * the 500 and 1000 boundaries in isYearlySizingCorrect.
     */
    @SerializedName("CalculatedUsageTimeV2")
    var calculatedUsageTime: Int? = null

    //endregion

    //region variables
    @Ignore
    var exhaustType: BrusselsExhaustTypes? = null

    // Realm and Gson build objects through the empty constructor; the control screen starts a new
    // record from the first boiler's exhaust type.
    constructor()
    /**
     * exhaustType carries Ignore, so Realm does not store it and a record read back from the
     * database has it null; the check methods take their exhaust type as an argument instead, and
     * in isRequirementsComplete that argument shadows this field.
     */
    constructor(exhaustType: BrusselsExhaustTypes?) : this() {
        this.exhaustType = exhaustType
    }

    //endregion

    @SerializedName("EvalInspectie") var evalInspectie: Boolean? = null

    /**
     * From EvalInspectie to the end of the declarations, no field is read by equals, hashCode or
     * any completeness check, so changing these values leaves equality and every isComplete result
     * unchanged.
     */
    @SerializedName("EvalTript47") var evalTript47: Boolean? = null

    @SerializedName("EvalGekCVberegingsstatistieken") var evalGekCVberegingsstatistieken: Boolean? = null

    /**
     * Nullable Booleans with a false default: objects built through the constructors start at
     * false, but an explicit null in JSON replaces the default and stays null.
     */
    @SerializedName("Klant") var klant: Boolean? = false

    @SerializedName("Doorgevoerd") var doorgevoerd: Boolean? = false

    @SerializedName("VerwijzingCO2Verklaring") var referenceCO2DECLBR: Boolean? = false

    @SerializedName("DatumVerbodnalevingsNorm") var dateOfNON_NON_BC_COMPLIANCE: RealmInstant? = null

    @SerializedName("Sluitveldopname") var sealingFieldRecording: Boolean? = false

    @SerializedName("OptieOpmerkingen") var raCbRemarks: String? = null

    // Hidden field
    @SerializedName("ResultaatLI6393") var resultLI6393: Int? = 0

    /**
    *  Energy save
    */
    @SerializedName("DatumInspectie") var inspectionDate: RealmInstant? = null

    /**
     * Held as text with the default "0", not as a number.
     */
    @SerializedName("AantalKetels") var boileCount: String? = "0"

    @SerializedName("GerealiseerdebesparingYta") var achievedEnergySavingsYtaPerEnergyCertificate: Int? = 0

    @SerializedName("EisenB1Impact") var exigenceB1Impact: Boolean? = false

    @SerializedName("EisenB1Tekst") var exigenceB1Text: Int? = 0

    // B2
    @SerializedName("EisenB2Bestaand") var exigenceB2Existing: String? = "-"

    @SerializedName("EisenB2Impact") var exigenceB2Impact: Boolean? = false

    @SerializedName("EisenB2Tekst") var text2: String? = "-"

    // B3
    @SerializedName("EisenB3Bestaand") var exigenceB3Existing: Int? = 0

    @SerializedName("EisenB3Impact") var exigenceB3Impact: Boolean? = false

    @SerializedName("EisenB3Tekst") var exigenceB3Text: Int? = 0

    // B4
    @SerializedName("EisenB4Bestaand") var exigenceB4Existing: Int? = 0

    @SerializedName("EisenB4Impact") var exigenceB4Impact: Boolean? = false

    @SerializedName("EisenB4Tekst") var exigenceB4Text: Int? = 0

    // B5
    @SerializedName("EisenB5Bestaand") var exigenceB5Existing: Int? = 0

    @SerializedName("EisenB5Impact") var exigenceB5Impact: Boolean? = false

    @SerializedName("EisenB5Tekst") var exigenceB5Text: Int? = 0

    // B6
    @SerializedName("EisenB6Bestaand") var exigenceB6Existing: Int? = 0

    @SerializedName("EisenB6Impact") var exigenceB6Impact: Boolean? = false

    @SerializedName("EisenB6Tekst") var exigenceB6Text: Int? = 0

    // B7
    @SerializedName("EisenB7Bestaand") var exigenceB7Existing: Int? = 0

    @SerializedName("EisenB7Impact") var exigenceB7Impact: Boolean? = false

    @SerializedName("EisenB7Tekst") var exigenceB7Text: Int? = 0

    // B8
    @SerializedName("EisenB8Bestaand") var exigenceB8Existing: Boolean? = false

    @SerializedName("EisenB8Impact") var exigenceB8Impact: Boolean? = false

    @SerializedName("EisenB8Tekst") var exigenceB8Text: String? = "-"

    // B9
    @SerializedName("EisenB9Bestaand") var exigenceB9Existing: Int? = 0

    @SerializedName("EisenB9Impact") var exigenceB9Impact: Boolean? = false

    @SerializedName("EisenB9Tekst") var exigenceB9Text: Int? = 0

    // B10
    @SerializedName("EisenB10Bestaand") var exigenceB10Existing: Int? = 0

    @SerializedName("EisenB10Impact") var exigenceB10Impact: Boolean? = false

    @SerializedName("EisenB10Tekst") var exigenceB10Text: Int? = 0

    // B11
    @SerializedName("EisenB11Bestaand") var exigenceB11Existing: Int? = 0

    @SerializedName("EisenB11Impact") var exigenceB11Impact: Boolean? = false

    @SerializedName("EisenB11Tekst") var exigenceB11Text: Int? = 0

    // B12
    @SerializedName("EisenB12Bestaand") var exigenceB12Existing: Int? = 0

    @SerializedName("EisenB12Impact") var exigenceB12Impact: Boolean? = false

    @SerializedName("EisenB12Tekst") var exigenceB12Text: Int? = 0

    // B13
    @SerializedName("EisenB13Bestaand") var exigenceB13Existing: Boolean? = null

    @SerializedName("EisenB13Impact") var exigenceB13Impact: Boolean? = false

    @SerializedName("EisenB13Tekst") var exigenceB13Text: Int? = 0

    // B14
    @SerializedName("EisenB14Bestaand") var exigenceB14Existing: String? = "-"

    @SerializedName("EisenB14Impact") var exigenceB14Impact: Boolean? = false

    @SerializedName("EisenB14Tekst") var exigenceB14Text: String? = "-"

    // BOVENAANSLUTING
    @SerializedName("BovenaansluitingenPoortenGeen") var bovenaansluitingenGeen: Int? = 0

    @SerializedName("BovenaansluitingenPoortenImpact") var bovenaansluitingenImpact: Boolean = false

    @SerializedName("BovenaansluitingenPoortenTekst") var bovenaansluitingenTekst: Int? = 0

    @SerializedName("BovenaansluitingenVentilatiePoortenGeen") var text4: Int? = 0

    @SerializedName("BovenaansluitingenVentilatiePoortenImpact") var text5: Boolean = false

    @SerializedName("BovenaansluitingenVentilatiePoortenTekst") var text6: Int? = 0

    @SerializedName("BovenaansluitingenGluurpoortenGeen") var bovenaansluitingenGluurpoortenGeen: Int? = 0

    @SerializedName("BovenaansluitingenGluurpoortenImpact") var bovenaansluitingenGluurpoortenImpact: Boolean = false

    @SerializedName("BovenaansluitingenGluurpoortenTekst") var bovenaansluitingenGluurpoortenTekst: Int? = 0

    /**
    *  Ongestuurde ventilator
    */
    @SerializedName("VentilatorBranderSignaal") var ventilatorBranderSignaal: Int? = 0

    @SerializedName("VentilatorBranderBedrading") var ventilatorBurnerWiring: Int? = 0

    @SerializedName("VentilatorBranderAansluiting") var ventilatorBranderAansluiting: String? = "-"

    @SerializedName("VentilatorImpact") var boilerReplacementImpact: Boolean? = false

    @SerializedName("VentilatorTekst") var boilerReplacementRemark: String? = "-"

    /**
    *  Ongestuurde brander
    */
    @SerializedName("BranderPararel") var branderPararel: Int? = 0

    @SerializedName("BranderBranderElektrisch") var branderBranderElektrisch: Boolean? = false

    @SerializedName("BranderBranderStart") var branderBranderStart: Int? = 0

    @SerializedName("BranderBuitenluchttemp") var branderBuitenluchttemp: String? = "-"

    @SerializedName("BranderAanvoertemp") var branderAanvoertemp: String? = "-"

    /**
    *  Gasproduct type
    */
    @SerializedName("GasproductTypeGassoort") var gasproductTypeGassoort: String? = "-"

    @SerializedName("GasproductTypeBrander") var gasproductTypeBrander: String? = "-"

    @SerializedName("GasproductTypeGasproducttype") var gasproductTypeGasproducttype: String? = "-"

    @SerializedName("GasproductTypeBrandertype") var gasproductTypeBrandertype: String? = "-"

    /**
    *  Pomp
    */
    @SerializedName("PompDebietspomp") var pompDebietspomp: Int? = 0

    @SerializedName("CheckboxPomp2") var checkboxPomp2: Int? = 0

    /**
    *  Warmteverlies
    */
    @SerializedName("MaxafstandBuisleidingen") var warmteverliesMaxafstandbuisleidingen: String? = "-"

    @SerializedName("Buisprofielen") var warmteverliesBuisprofielen: String? = "-"

    @SerializedName("WarmteverliesIsolatiedikteminimaal") var warmteverliesIsolatiedikteminimaal: String? = "-"

    /**
    *  Diverse aanbevelingen
    */
    @SerializedName("DiverseHoeveelheid") var diverseHoeveelheid: String? = "-"

    @SerializedName("DiverseOmschrijving") var diverseOmschrijving: String? = "-"

    @SerializedName("DiverseAanbeveling") var diverseAanbeveling: String? = "-"

    /**
    *  Installaties
    */
    @SerializedName("KoppelingBoilerverbrUitst1BezitsoortInstallatie") var koppelingboilerVerbrUitst1Bezitsoortinstallatie: String? = "-"

    @SerializedName("Koppelingboilerverbruituitst1DatuminspectieGW") var koppelingboilerverbruituitst1DatuminspectieGW: RealmInstant? = null

    @SerializedName("KoppelingboilerverbruituitsttVerdrEenhBoiler") var koppelingboilerverbruituitsttVerdrEenhBoiler: String? = "-"

    @SerializedName("D19KBvblrBezitsoortinstllti") var d19KBvblrBezitsoortinstllti: String? = "-"

    @SerializedName("D20KBvblrUitstDatuminspectieGW") var d20KBvblrUitstDatuminspectieGW: RealmInstant? = null

    @SerializedName("D21KBvblrUitstVerdr1Efdkttstp") var d21KBvblrUitstVerdr1Efdkttstp: RealmInstant? = null

    @SerializedName("D22KBvblrUitstEenhGroepering") var d22KBvblrUitstEenhGroepering: String? = "-"

    /**
    *  Aanbeveling Boiler
    */
    // B15
    @SerializedName("EisenB15Bestaand") var exigenceB15Existing: String? = "-"

    /**
     * B15 to B20, CO5 and B22 to B24 default their Impact to true, whereas B1 to B14 and B21
     * default to false.
     */
    @SerializedName("EisenB15Impact") var exigenceB15Impact: Boolean? = true

    @SerializedName("EisenB15Tekst") var exigenceB15Remark: String? = "-"

    // B16
    @SerializedName("EisenB16Bestaand") var exigenceB16Existing: String? = "-"

    @SerializedName("EisenB16Impact") var exigenceB16Impact: Boolean? = true

    @SerializedName("EisenB16Tekst") var exigenceB16Remark: String? = "-"

    @SerializedName("EisenB17Bestaand") var exigenceB17Existing: String? = "-"

    @SerializedName("EisenB17Impact") var exigenceB17Impact: Boolean? = true

    @SerializedName("EisenB17Tekst") var exigenceB17Remark: String? = "-"

    @SerializedName("EisenB18Bestaand") var exigenceB18Existing: String? = "-"

    @SerializedName("EisenB18Impact") var exigenceB18Impact: Boolean? = true

    @SerializedName("EisenB18Tekst") var exigenceB18Remark: String? = "-"

    @SerializedName("EisenB19Bestaand") var exigenceB19Existing: String? = "-"

    @SerializedName("EisenB19Impact") var exigenceB19Impact: Boolean? = true

    @SerializedName("EisenB19Tekst") var exigenceB19Remark: String? = "-"

    @SerializedName("EisenB20Bestaand") var exigenceB20Existing: String? = "-"

    @SerializedName("EisenB20Impact") var exigenceB20Impact: Boolean? = true

    @SerializedName("EisenB20Tekst") var exigenceB20Remark: String? = "-"

    @SerializedName("EisenCO5Bestaand") var exigenceCO5Existing: String? = "-"

    @SerializedName("EisenCO5Impact") var exigenceCO5Impact: Boolean? = true

    @SerializedName("EisenCO5Tekst") var exigenceCO5Remark: String? = "-"

    // B21 Boiler Total
    @SerializedName("EisenB21Impact") var exigenceB21Impact: Boolean? = false

    // C-C18
    // B22
    @SerializedName("B22Impact") var b22Impact: Boolean? = true

    @SerializedName("B22Bestaand") var b22Bestaand: String? = "-"

    @SerializedName("B22Tekst") var b22Remark: String? = "-"

    // B23
    @SerializedName("b23Impact") var b23Impact: Boolean? = true

    /**
     * The JSON keys for b23 and b24 start in lower case, unlike B22, and Gson matches
     * SerializedName keys exactly, so the casing must stay as written for these values to
     * round-trip.
     */
    @SerializedName("b23Bestaand") var b23Bestaand: String? = "-"

    @SerializedName("b23Tekst") var b23Remark: String? = "-"

    // B24
    @SerializedName("b24Impact") var b24Impact: Boolean? = true

    @SerializedName("b24Bestaand") var b24Bestaand: String? = "-"

    @SerializedName("b24Tekst") var b24Remark: String? = "-"

    /**
     * Free text defaulting to "-", like the other recommendation strings; nothing in the class
     * parses it as a temperature.
     */
    @SerializedName("Radiatortemp") var c9Radiatortemp: String? = "-" // Radiator °C

    @SerializedName("Vloertemperatuur") var c9Vloertemperatuur: String? = "-" // Vloertemperatuur °C

    /**
     * Compares a fixed subset of answer fields plus the three completion flags; realmId,
     * exhaustType, heatRelease, the ventilation codes, the internal and accessible parts pairs and
     * everything from EvalInspectie onward are among the fields left out, so two records with
     * different keys but the same compared answers are equal.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ControlInformation) return false

        // Returns at the first differing field, so the order of these lines affects only speed,
        // not the result.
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
        // The completion flags take part in equality, so identical answers with a different
        // completion state compare unequal.
        if (controlCompleted != o.controlCompleted) return false
        if (completed != o.completed) return false

        return true
    }

    /**
     * Folds fields with the usual 31 multiplier over the same fields equals compares, minus
     * otherHeatGenerators and swwConnected; hashing fewer fields still keeps equal objects hashing
     * equal, but hashing a field that equals does not compare would break that. Int overflow wraps
     * silently, which does no harm to a hash.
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
        // Nullable fields contribute 0 when null, so null and a value whose hash is 0 collide,
        // while equals still tells them apart.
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
     * Each test uses Kotlin's infix or and and, which share one precedence, group left to right
     * and do not short-circuit, so "A or B and !C" means (A or B) and !C. An item fails when the
     * control reason makes it mandatory or its Executed flag is 1, and its Correct check fails.
     * Under reason MAX_DELAY the first four items therefore each need Executed 1 and Ok 1 or 2.
     */
    fun isMaintenanceComplete(controlReason: Int?, individualOrCollective: Int?, heatingSystem: Int?): Boolean {
        // Example: a reason other than MAX_DELAY, cleaningGeneralExecuted 1 and cleaningGeneralOk
        // 0 give (false or true) and true, so the method returns false; setting
        // cleaningGeneralExecuted to 0 lets the item pass whatever cleaningGeneralOk holds.
        if (isDeviceConditionMandatory(controlReason = controlReason) or isDeviceConditionCompliantMandatory() and isDeviceConditionCorrect().not())
            return false
        if (isBurnerConditionMandatory(controlReason = controlReason) or isBurnerConditionCompliantMandatory() and isBurnerConditionCorrect().not())
            return false
        // Uses isHeaterConditionCompliantCorrect as the applicability test; it performs the same
        // Executed == 1 test as the CompliantMandatory methods of the other items.
        if (isHeaterConditionMandatory(controlReason = controlReason) or isHeaterConditionCompliantCorrect() and isHeaterConditionCorrect().not())
            return false
        if (isInternalPartsConditionMandatory(controlReason = controlReason) or isInternalPartsConditionCompliantMandatory() and isInternalPartsConditionCorrect().not())
            return false
        // Only installations whose sharing code is in
        // BrusselsExhaustSharingTypes.collectiveValues() need inspectionReportPresent set to 1 or
        // 2; this item has no Executed flag that could switch it on.
        if (isInspectionReportMandatory(individualOrCollective = individualOrCollective) and isInspectionReportCorrect().not())
            return false
        // Applies when heatingSystem is exactly 1 or when cleaningAccessiblePartsExecuted is 1; a
        // null heatingSystem alone does not make it mandatory.
        if (isAccessiblePartsConditionMandatory(heatingSystem = heatingSystem) or isAccessiblePartsConditionCompliantMandatory() and isAccessiblePartsConditionCorrect().not())
            return false
        return true
    }

    /**
     * Callers pass exhaustType as a raw Int; the method hands the raw code to the Int-based
     * predicates and converts it with BrusselsExhaustTypes[...] for the predicates that compare
     * enum entries. Null depressionBelow3Pa is read as false, and the emission check treats null
     * limit and skip flags as false.
     */
    fun isRequirementsComplete(
        exhaustType: Int?,
        depressionBelow3Pa: Boolean?,
        limitValuesExceeded: Boolean?,
        allSkipped: Boolean?,
        controlType: BrusselsCertificateControlTypes?,
        controlReason: BrusselsPeriodicReasons?
    ): Boolean {
        // isRequirementsDepressionMandatory always returns true, so the depression answer is
        // checked on every record.
        if (isRequirementsDepressionMandatory() and isRequirementsDepressionCorrect(
                depressionBelow3Pa = depressionBelow3Pa ?: false,
                exhaustType = BrusselsExhaustTypes[exhaustType]
            ).not()
        )
            return false
        // When ambient CO applies, both the ppm range and the agreement between coAmbiance and the
        // ppm value must hold.
        if (isAmbientCOMandatory(exhaustType = exhaustType)) {
            if (isAmbientCOCorrect().not()) return false
            if (isAmbientCORespectedCorrect().not()) return false
        } else {
            // In this branch coAmbiancePPM is not inspected at all, so a leftover ppm value cannot
            // make the check fail.
            if (coAmbiance !in YesNoNA.containedValues()) return false
        }
        if (exigenceSafety !in listOf(-1, 1, 2)) return false
        if ((isRequirementsExhaustMandatory(exhaustType = exhaustType)).and(isRequirementsExhaustCorrect().not()))
            return false
        if (exigenceOrifices !in listOf(-1, 1, 2)) return false
        // Always mandatory; the control type and reason passed in decide which ventilation answers
        // can force the NO code.
        if ((isRoomVentilationRequirementsMandatory()).and(
                isRoomVentilationRequirementsCorrect(
                    controlReason = controlReason,
                    controlType = controlType
                ).not()
            )
        ) return false
        // Required for every exhaust type, unlike the two supply answers that follow.
        if ((isVentilationCompliesMandatory()).and(isVentilationCompliesCorrect().not()))
            return false
        // Supply 150 and supply 50 depend on separate exhaust groups, a() and b(); a type in both
        // groups needs both answers, and a type in neither needs none.
        if ((isVentilationSupply150Mandatory(BrusselsExhaustTypes[exhaustType])).and(isVentilationSupply150Correct().not()))
            return false
        if ((isVentilationSupply50Mandatory(BrusselsExhaustTypes[exhaustType])).and(isVentilationSupply50Correct().not()))
            return false
        if ((isRequirementsEmissionMandatory()).and(isRequirementsEmissionCorrect(limitValuesExceeded, allSkipped).not()))
            return false
        // exigenceOrifices was already limited to -1, 1 and 2 above; this second test adds the
        // YesNoNA membership.
        if (isOrificeExigenceRequired().and(isOrificeExigenceCorrect().not()))
            return false
        // The last gate: the method returns true only after every earlier check and this one have
        // passed.
        if (exigenceB1Existing !in listOf(-1, 1, 2)) return false
        return true
    }

    /**
     * isYearlyUsageMandatory always returns false, so yearlyUsage itself is never range-checked
     * here; its arguments are passed by name, so their order differing from its declaration does
     * not mix them up. The other three checks apply only once yearlyUsage is not blank.
     */
    fun isEvaluationComplete(systemType: Int, controlType: Int): Boolean {
        if (isYearlyUsageMandatory(systemType = systemType, controlType = controlType).and(isYearlyUsageCorrect().not()))
            return false
        // Example: yearlyUsage "1500", calculatedUsageTime 800, yearlyUsageUnit 2 and a
        // sizingEvaluation code that maps to SLIGHT_OVERSIZING pass; with calculatedUsageTime null
        // this time check already returns false.
        if (isYearlyCalculatedTimeMandatory() and isYearlyCalculatedTimeCorrect().not()) return false
        if (isYearlySizingMandatory() and isYearlySizingCorrect().not()) return false
        if (isYearlyUsageUnitMandatory() and isYearlyUsageUnitCorrect().not()) return false
        return true
    }

    /**
     * Runs the PEB items in a fixed order; nine of them depend on isEPBMandatory, which reads the
     * stored heatRelease field, and the buffer and insulation items depend on swwConnected and
     * swwPresent.
     */
    fun isPEBComplete(
        exhaustSharingTypes: Int?,
        heatRelease: Int?,
        controlType: Int?
    ): Boolean {
        // Heat release applies to non-periodic controls of a collective installation, and then it
        // needs a HeatReleaseTypes code.
        if (isHeatReleaseMandatory(controlType = controlType, exhaustSharingTypes = exhaustSharingTypes).and(isHeatReleaseCorrect().not()))
            return false
        // Shared buffer, boiler regulation, pump regulation, water circulation, pipes,
        // accessories, generators and the two SWW items all use isEPBMandatory, so they become
        // required or optional together.
        if (isSharedBufferTankMandatory(controlType = controlType, exhaustSharingTypes = exhaustSharingTypes).and(isSharedBufferTankCorrect().not()))
            return false
        // These three depend only on swwConnected: the HEAT_EXCHANGER code switches on the
        // exchanger insulation, and the SEPARATED code switches on buffer volume and buffer
        // insulation, regardless of control type.
        if (isHeatExchangerInsulatedMandatory() and isHeatExchangerInsulatedCorrect().not()) return false
        if (isBufferVolumeMandatory() and isBufferVolumeCorrect().not()) return false
        if (isBufferInsulatedMandatory() and isBufferInsulatedCorrect().not()) return false
        if (isBoilerRegulationMandatory(controlType = controlType, exhaustSharingTypes = exhaustSharingTypes).and(isBoilerRegulationCorrect().not()))
            return false
        if (isPumpRegulationMandatory(controlType = controlType, exhaustSharingTypes = exhaustSharingTypes).and(isPumpRegulationCorrect().not()))
            return false
        if (isWaterCirculationInterruptedMandatory(controlType = controlType, exhaustSharingTypes = exhaustSharingTypes).and(isWaterCirculationInterruptedCorrect().not()))
            return false
        if (isPipesLengthMandatory(controlType = controlType, exhaustSharingTypes = exhaustSharingTypes).and(isPipesLengthCorrect().not()))
            return false
        if (isAccessoriesAmountMandatory(controlType = controlType, exhaustSharingTypes = exhaustSharingTypes).and(isAccessoriesAmountCorrect().not()))
            return false
        if (isGeneratorsMandatory(controlType = controlType, exhaustSharingTypes = exhaustSharingTypes).and(isGeneratorsCorrect().not()))
            return false
        if (isSWWProductionTypeMandatory(controlType = controlType, exhaustSharingTypes = exhaustSharingTypes).and(isSWWProductionTypeCorrect().not()))
            return false
        if (isSWWPresentMandatory(controlType = controlType, exhaustSharingTypes = exhaustSharingTypes).and(isSWWPresentCorrect().not()))
            return false
        // swwInsulated is checked whenever swwPresent holds the YesNo YES code, even when the
        // other PEB items were optional.
        if (isSWWInsulatedMandatory() and isSWWInsulatedCorrect().not()) return false
        return true
    }

    /**
     * The same YesNoNA membership test that isRequirementsComplete runs after its -1, 1, 2 test.
     */
    fun isOrificeExigenceCorrect(): Boolean {
        return YesNoNA.containedValues().contains(exigenceOrifices)
    }

    /**
     * Inclusive bounds; a null or non-numeric string gives null from toIntOrNull, and
     * IntRange.contains returns false for null.
     */
    fun isYearlyUsageCorrect(): Boolean {
        return IntRange(0, 999999).contains(yearlyUsage?.toIntOrNull())
    }

    /**
     * Accepts 1, 2 or 3; null fails.
     */
    fun isYearlyUsageUnitCorrect(): Boolean {
        return IntRange(1, 3).contains(yearlyUsageUnit)
    }

    /**
     * Three predicates share this same test, so usage time, sizing and unit become required
     * together.
     */
    fun isYearlyCalculatedTimeMandatory(): Boolean {
        return yearlyUsage.isNotNullOrBlank()
    }

    /**
     * Inclusive 0..8760; null fails.
     */
    fun isYearlyCalculatedTimeCorrect(): Boolean {
        return IntRange(0, 8760).contains(calculatedUsageTime)
    }

    fun isYearlyUsageUnitMandatory(): Boolean {
        return yearlyUsage.isNotNullOrBlank()
    }

    fun isYearlySizingMandatory(): Boolean {
        return yearlyUsage.isNotNullOrBlank()
    }

    fun isYearlySizingCorrect(): Boolean {
        // SizingEvaluation[...] yields null for codes it does not know, and the elvis then returns
        // false before the when runs.
        val sizing = SizingEvaluation[sizingEvaluation] ?: return false
        // The when has no else branch, so adding an entry to SizingEvaluation stops this from
        // compiling until a branch for it is added.
        return when (sizing) {
            // Boundaries: 1000 counts as slight oversizing, not correct sizing; 500 is slight
            // oversizing and 499 is significant. A null calculatedUsageTime is read as 0, which
            // only SIGNIFICANT_OVERSIZING accepts.
            SizingEvaluation.CORRECT_SIZING -> (calculatedUsageTime ?: 0) > 1000
            SizingEvaluation.SLIGHT_OVERSIZING -> (calculatedUsageTime ?: 0) in 500..1000
            SizingEvaluation.SIGNIFICANT_OVERSIZING -> (calculatedUsageTime ?: 0) < 500
        }
    }

    /**
     * True only when controlReason equals the MAX_DELAY code; for null the elvis gives false. The
     * burner, heater and internal-parts variants repeat this test.
     */
    fun isDeviceConditionMandatory(controlReason: Int?): Boolean {
        return controlReason?.equals(BrusselsPeriodicReasons.MAX_DELAY.value) ?: false
    }

    /**
     * Requires both an Ok code in 1..2 and Executed == 1, so an item made mandatory by the control
     * reason still fails while Executed is 0.
     */
    fun isDeviceConditionCorrect(): Boolean {
        return (cleaningGeneralOk in 1..2) and (cleaningGeneralExecuted == 1)
    }

    /**
     * Makes the item applicable whenever its Executed flag is 1, independent of the control
     * reason.
     */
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

    /**
     * Compares with 1 through equals; a null heatingSystem gives false through the elvis.
     */
    fun isAccessiblePartsConditionMandatory(heatingSystem: Int?): Boolean {
        return heatingSystem?.equals(1) ?: false
    }

    fun isAccessiblePartsConditionCorrect(): Boolean {
        return (cleaningAccessiblePartsOk in 1..2) and (cleaningAccessiblePartsExecuted == 1)
    }

    fun isAccessiblePartsConditionCompliantMandatory(): Boolean {
        return cleaningAccessiblePartsExecuted == 1
    }

    /**
     * Ambient CO applies to every exhaust code outside BrusselsExhaustTypes.cValues(), so a code
     * that none of the exhaust lists contains also requires it.
     */
    fun isAmbientCOMandatory(exhaustType: Int?): Boolean {
        return exhaustType !in BrusselsExhaustTypes.cValues()
    }

    fun isAmbientCOCorrect(): Boolean {
        // Both parts must hold: the ppm value is present and within 0..200000 inclusive, and
        // coAmbiance is a YesNoNA code; a null ppm fails.
        return (coAmbiancePPM?.let { it in 0.0..200000.0 } == true) and coAmbiance.let { YesNoNA.containedValues().contains(it) }
    }

    /**
     * Example: coAmbiance 2 with 12 ppm passes, and coAmbiance 1 with 12 ppm fails. On its own
     * this method reads a null ppm as 0, so coAmbiance 1 passes; isRequirementsComplete rejects a
     * null ppm earlier through isAmbientCOCorrect.
     */
    fun isAmbientCORespectedCorrect(): Boolean {
        if (coAmbiance == 2) {
            return (coAmbiancePPM ?: 0.0) >= 10
        }
        if (coAmbiance == 1) {
            return (coAmbiancePPM ?: 0.0) < 10
        }
        // Any coAmbiance other than 1 or 2 lands here, so when ambient CO is mandatory those are
        // the only two codes that can succeed.
        return false
    }

    /**
     * Channel state applies to every exhaust code outside aValues().
     */
    fun isRequirementsExhaustMandatory(exhaustType: Int?): Boolean {
        return exhaustType !in BrusselsExhaustTypes.aValues()
    }

    /**
     * Uses YesNo rather than the YesNoNA set accepted for several other answers.
     */
    fun isRequirementsExhaustCorrect(): Boolean {
        return YesNo.containedValues().contains(exigenceChannelsState)
    }

    /**
     * Example: depressionBelow3Pa true with exhaust type B_O requires the NO code; true with any
     * other type, or false with B_O, requires the YES code; the NA code passes in every case.
     */
    fun isRequirementsDepressionCorrect(
        depressionBelow3Pa: Boolean,
        exhaustType: BrusselsExhaustTypes?
    ): Boolean {
        if (requirementsNegativePressureRespected == YesNoNA.NA.value) return true
        return if (depressionBelow3Pa && exhaustType == BrusselsExhaustTypes.B_O) {
            requirementsNegativePressureRespected == YesNoNA.NO.value
        } else {
            requirementsNegativePressureRespected == YesNoNA.YES.value
        }
    }

    /**
     * Null arguments count as false, so with both null the YES code is required.
     */
    fun isRequirementsEmissionCorrect(limitValuesExceeded: Boolean?, allSkipped: Boolean?): Boolean {
        return if ((limitValuesExceeded == true).or(allSkipped == true))
            exigenceCombustionEmissions == YesNo.NO.value
        else exigenceCombustionEmissions == YesNo.YES.value
    }

    /**
     * Heat release codes come from HeatReleaseTypes, the same type that supplies radiatorValues()
     * to isEPBMandatory.
     */
    fun isHeatReleaseCorrect(): Boolean = HeatReleaseTypes.containedValues().contains(heatRelease)

    fun isRequirementsB1Correct(): Boolean = YesNo.containedValues().contains(exigenceB1Existing)

    fun isVentilationCompliesCorrect(): Boolean = YesNo.containedValues().contains(ventilationComplies)

    fun isVentilationSupply150Correct(): Boolean = YesNo.containedValues().contains(ventilationSupply150)

    fun isVentilationSupply50Correct(): Boolean = YesNo.containedValues().contains(ventilationSupply50)

    /**
     * Bounds are 0 and 100 inclusive: 100 passes, 101 and null fail.
     */
    fun isAccessoriesAmountCorrect(): Boolean = this.accessoriesNumber != null && this.accessoriesNumber!! >= 0 && this.accessoriesNumber!! < 101

    fun isBoilerRegulationCorrect(): Boolean = BoilerRegulationTypes.containedValues().contains(boilerControl)

    fun isBufferInsulatedCorrect(): Boolean = YesNo.containedValues().contains(bufferTankInsulated)

    /**
     * Bounds are 0 and 10000 inclusive; null fails.
     */
    fun isBufferVolumeCorrect(): Boolean = this.bufferTankVolume != null && this.bufferTankVolume!! >= 0 && this.bufferTankVolume!! < 10001

    /**
     * Null fails; otherwise the result comes from presentInEmbeddedList over the string form of
     * each HeatGenerators value.
     */
    fun isGeneratorsCorrect(): Boolean = this.otherHeatGenerators != null && this.otherHeatGenerators!!
        .presentInEmbeddedList(HeatGenerators.containedValues().map { it.toString() }, false)

    fun isHeatExchangerInsulatedCorrect(): Boolean = YesNo.containedValues().contains(heatExchangerInsulated)

    fun isPipesLengthCorrect(): Boolean = this.pipesLength != null && this.pipesLength!! >= 0.0 && this.pipesLength!! <= 1000.0

    fun isPumpRegulationCorrect(): Boolean = YesNo.containedValues().contains(pumpControl)

    fun isSWWInsulatedCorrect(): Boolean = YesNo.containedValues().contains(swwInsulated)

    fun isSWWPresentCorrect(): Boolean = YesNo.containedValues().contains(swwPresent)

    /**
     * Same pattern as isGeneratorsCorrect, here against the SWWProductionTypes values.
     */
    fun isSWWProductionTypeCorrect(): Boolean = this.swwConnected != null && this.swwConnected!!
        .presentInEmbeddedList(SWWProductionTypes.containedValues().map { it.toString() }, false)

    fun isSharedBufferTankCorrect(): Boolean = YesNo.containedValues().contains(bufferPresent)

    fun isWaterCirculationInterruptedCorrect(): Boolean = YesNo.containedValues().contains(waterCirculationSilent)

    /**
     * These three predicates always return true, so their items apply to every record.
     */
    fun isRequirementsDepressionMandatory(): Boolean = true

    fun isRequirementsEmissionMandatory(): Boolean = true

    fun isOrificeExigenceRequired(): Boolean = true

    /**
     * Returns false whatever its arguments, so isEvaluationComplete never requires a valid
     * yearlyUsage.
     */
    fun isYearlyUsageMandatory(controlType: Int, systemType: Int): Boolean = false

    /**
     * True only for the B_1 exhaust code; null gives false.
     */
    fun isRequirementsB1Mandatory(exhaustType: Int?): Boolean = exhaustType != null && exhaustType == BrusselsExhaustTypes.B_1.value

    /**
     * Periodic control types never need heat release; any other control type, including null,
     * needs it when the sharing code is collective.
     */
    fun isHeatReleaseMandatory(controlType: Int?, exhaustSharingTypes: Int?): Boolean {
        return when(controlType) {
            in BrusselsCertificateControlTypes.periodicTypeValues() -> false
            else -> exhaustSharingTypes in BrusselsExhaustSharingTypes.collectiveValues()
        }
    }

    fun isRoomVentilationRequirementsMandatory(): Boolean = true

    /**
     * Three cases: delivery controls, and periodic controls for REPLACE or ADD, look at all three
     * ventilation answers; other periodic controls, including a null reason, look only at the two
     * supply answers; any other control type, including null, accepts any YesNoNA code.
     */
    fun isRoomVentilationRequirementsCorrect(controlReason: BrusselsPeriodicReasons?,
                                             controlType: BrusselsCertificateControlTypes?): Boolean {
        return when {
            controlType in BrusselsCertificateControlTypes.deliveryTypes() ||
                    (controlType in BrusselsCertificateControlTypes.periodicTypes()
                    && controlReason in listOf(BrusselsPeriodicReasons.REPLACE, BrusselsPeriodicReasons.ADD)) -> {
                // Example: a delivery control with ventilationSupply50 holding the YesNo NO code
                // forces exigenceRoomVentilation to the YesNoNA NO code; with no NO code among the
                // three answers any YesNoNA code passes.
                if (listOf(ventilationComplies, ventilationSupply150, ventilationSupply50).contains(YesNo.NO.value))
                    exigenceRoomVentilation == YesNoNA.NO.value
                else
                    exigenceRoomVentilation in YesNoNA.containedValues()
            }
            controlType in BrusselsCertificateControlTypes.periodicTypes() &&
                    controlReason !in listOf(BrusselsPeriodicReasons.REPLACE, BrusselsPeriodicReasons.ADD) -> {
                // ventilationComplies is left out of this branch, so on an ordinary periodic
                // control it cannot force the NO code.
                if (listOf(ventilationSupply150, ventilationSupply50).contains(YesNo.NO.value))
                    exigenceRoomVentilation == YesNoNA.NO.value
                else
                    exigenceRoomVentilation in YesNoNA.containedValues()
            }
            else -> exigenceRoomVentilation in YesNoNA.containedValues()
        }
    }

    fun isVentilationCompliesMandatory(): Boolean = true

    /**
     * Takes the enum entry rather than the raw code, unlike the Int-based predicates that use
     * aValues() and cValues().
     */
    fun isVentilationSupply150Mandatory(exhaustType: BrusselsExhaustTypes?): Boolean = exhaustType in BrusselsExhaustTypes.a()

    fun isVentilationSupply50Mandatory(exhaustType: BrusselsExhaustTypes?): Boolean = exhaustType in BrusselsExhaustTypes.b()

    // Only required when the heat release is done through radiators
    private fun isEPBMandatory(exhaustSharingTypes: Int?, controlType: Int?): Boolean {
        // Example: a radiator heat release code, a non-periodic control and a collective sharing
        // code make all nine dependent items mandatory; a heat release code outside
        // radiatorValues() makes them optional.
        return when (heatRelease) {
            in HeatReleaseTypes.radiatorValues() -> isHeatReleaseMandatory(controlType, exhaustSharingTypes)
            else -> false
        }
    }

    /**
     * Each of these nine wrappers forwards to isEPBMandatory with the arguments swapped to match
     * its parameter list, where exhaustSharingTypes comes first.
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
     * Compares with the YesNo YES code; any other value leaves swwInsulated optional.
     */
    fun isSWWInsulatedMandatory(): Boolean = swwPresent == YesNo.YES.value

    /**
     * Passes no second argument, unlike the Correct checks that pass false, so it relies on
     * presentInEmbeddedList's default for that parameter.
     */
    fun isBufferVolumeMandatory(): Boolean = this.swwConnected != null && this.swwConnected!!
        .presentInEmbeddedList(SWWProductionTypes.SEPARATED.value.toString())

    fun isBufferInsulatedMandatory() = this.swwConnected != null && this.swwConnected!!
        .presentInEmbeddedList(SWWProductionTypes.SEPARATED.value.toString())

    /**
     * The same search as the two buffer predicates, for the HEAT_EXCHANGER code.
     */
    fun isHeatExchangerInsulatedMandatory() = this.swwConnected != null && this.swwConnected!!
        .presentInEmbeddedList(SWWProductionTypes.HEAT_EXCHANGER.value.toString())
}
