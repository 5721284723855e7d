package be.jaltetec.antelope.certificate.ci

import be.jaltetec.antelope.certificate.boiler.bxl.BrusselsExhaustTypes
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class ControlInformation: RealmObject{
    //region database values
    @PrimaryKey
    var realmId: Long = 0

    /**
     * These are local progress flags. Setting both Expose directions to false removes them from
     * JSON only when Gson is built with excludeFieldsWithoutExposeAnnotation. Without that option
     * the annotation is ignored and they are read and written like any other field.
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
     * Null here and in the other nullable fields means no value was entered. With default
     * settings, Gson omits null fields from its output rather than writing null.
     */
    @SerializedName("OmgevingCoPpmV2")
    var coAmbiancePPM: Double? = null //ppm
    @SerializedName("InstallatiedrukUitgevoerd")
    var installationPressureExecuted: Int = 0
    @SerializedName("InstallatiedrukOk")
    var installationPressureOk: Int = 0
    @SerializedName("InstallatiedrukAanwezig")
    var installationPressurePresent: Int = 0
    /**
     * Kept as free text, so this class does not check that the value is numeric.
     */
    @SerializedName("InstallatiedrukWaarde")
    var installationPressure: String? = null //mbar
    @SerializedName("VoordrukUitgevoerd")
    var initialPressureExecuted: Int = 0
    @SerializedName("VoordrukOk")
    var initialPressureOk: Int = 0
    @SerializedName("VoordrukAanwezig")
    var initialPressurePresent: Int = 0
    /**
     * Also free text, and the class keeps no unit beside it, so this object alone cannot tell mbar
     * from bar.
     */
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
    @SerializedName("WarmteAfgifte")
    var heatRelease: Int? = null //kW
    /**
     * Unlike the other Executed flags, the five cleaning ones (general, burner, heater, accessible
     * parts, internal parts) start at 1. A freshly created record already counts them as executed,
     * and a JSON payload without these keys leaves them at 1.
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
    @SerializedName("ControleVrijeDoorgangUitgevoerd")
    var cleaningPassageExecuted: Int = 0
    @SerializedName("ControleVrijeDoorgangOk")
    var cleaningPassageOk: Int = 0
    @SerializedName("SizingEvaluation")
    var sizingEvaluation: Int = 0
    @SerializedName("SturingPomp")
    var pumpControl: Int = 0
    @SerializedName("BuffertankAanwezig")
    var bufferPresent: Int = 0
    @SerializedName("BuffertankGeisoleerd")
    var bufferTankInsulated: Int = 0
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
    @SerializedName("SwwAangeslotenV2")
    var swwConnected: String? = null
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
    @SerializedName("VentilationSupply150")
    var ventilationSupply150: Int? = null
    @SerializedName("EisenVentilatieLokaal")
    var exigenceRoomVentilation: Int = 0
    @SerializedName("EisenVentilatieLokaalKeuze")
    var exigenceRoomVentilationChoice: Int = 0
    @SerializedName("EisenVeiligheid")
    var exigenceSafety: Int = 0
    @SerializedName("EisenVeiligheidKeuze")
    var exigenceSafetyChoice: Int = 0
    @SerializedName("VentilationComplies")
    var ventilationComplies: Int? = null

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
    @SerializedName("RegelingStooktoestel")
    var boilerControl: Int = 0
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
    @SerializedName("EisenOnderdruk")
    var requirementsNegativePressureRespected: Int = 0
    @SerializedName("EisenStaatKanalen")
    var exigenceChannelsState: Int = 0
    @SerializedName("EisenVerbrandingUitstoot")
    var exigenceCombustionEmissions: Int = 0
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
     * Stored as text, with its unit held separately in yearlyUsageUnit, so the two have to be
     * changed together.
     */
    @SerializedName("YearlyUsage")
    var yearlyUsage: String? = null
    @SerializedName("CalculatedUsageTimeV2")
    var calculatedUsageTime: Int? = null

    //endregion

    //region variables
    var exhaustType: BrusselsExhaustTypes? = null
    //endregion


}
