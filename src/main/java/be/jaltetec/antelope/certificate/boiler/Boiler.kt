package be.jaltetec.antelope.certificate.boiler

import be.jaltetec.antelope.certificate.BrusselsCertificateControlTypes
import be.jaltetec.antelope.certificate.boiler.bxl.BrusselsExhaustSharingTypes
import be.jaltetec.antelope.certificate.boiler.bxl.DeviceTypes
import be.jaltetec.antelope.certificate.boiler.bxl.HeatReleaseTypes
import be.jaltetec.antelope.certificate.fuel.Fuel
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.antelope.certificate.measurement.Measurement
import be.jaltetec.antelope.utils.enums.YesNo
import be.jaltetec.core.annotations.Exclude
import be.jaltetec.core.extensions.isNotNullOrBlank
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.internal.RealmObjectCompanion
import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.PropertyInfo
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.internal.schema.createPropertyInfo
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

open class Boiler(var boilerNumber: Int) : RealmObject {

    /**
     * Realm requires primary keys to be unique. Because the default is 0, two new boilers left
     * unset would clash when the second one is inserted, so assign an id before persisting.
     */
    @PrimaryKey
    var id: Long = 0

    /**
     * REMS installation process boiler register
     */
    @SerializedName("Identificatie")
    var identification: String? = null

    /**
     * Holds a count as text, so any code that needs a number must parse it and handle null or
     * non-numeric values.
     */
    @SerializedName("AantalVlamgangen")  // PUT
    var numberOfMeasurements: String? = null

    /**
     * Returns the measurements associated with this boiler.
     *
     * @param realm the Realm instance to query for measurements
     * @param queryStates a list of states to filter measurements by
     * @return a [RealmQuery] for the measurements
     */
    fun getMeasurements(
        realm: Realm,
        queryStates: List<State>
    ): RealmQuery<Measurement> {
        // Queries the whole Realm rather than the list itself, matching each Measurement whose id
        // is in this boiler's list and whose state equals one of the given State values. For
        // example, if the list holds ids 3 and 7 and one state is passed, only the stored
        // measurements 3 and 7 in that state match. Because of the !!, this throws if measurements
        // is null.
        return realm.query<Measurement>(
            "id IN $0 and state IN $1",
            measurements!!.map { m -> m.id }.toTypedArray(),
            queryStates.map { s -> s.value }.toTypedArray())
    }

    /**
     * To-many link. The schema gives it OBJECT type with LIST collection type, Measurement as
     * target and nullable false. The list itself is never null, and the empty list from
     * realmListOf() means there are no measurements. On a managed Boiler the list is live, so
     * adding or removing items has to happen inside a Realm write transaction.
     */
    var measurements: RealmList<Measurement> = realmListOf()

    // Not stored in Realm, only used for the API payload
    @Ignore
    @SerializedName("Measurements") // POST
    var apiMeasurements: List<Measurement>? = null

    @SerializedName("AansluitingsType") // PUT
    var connectionType: String? = null

    @SerializedName("SproeierMerkType") // PUT
    var sprinklerBrand: String? = null

    @SerializedName("SproeierDebiet") // PUT
    var sproeierDebiet: String? = null

    @SerializedName("SproeierHoek") // PUT
    var sproeierHoek: String? = null

    @SerializedName("AfvoerRemarks") // PUT
    var dischargeRemarks: String? = null

    @SerializedName("AanbevelingenEnergie") // PUT
    var recommendationsEnergy: String? = null

    @SerializedName("AanbevelingenAndere") // PUT
    var recommendationsOther: String? = null

    /**
     * Like datumWallonie, this is an Int rather than a date type, and 0 means it was never set.
     */
    @SerializedName("DatumBrussel") // PUT
    var datumBrussel: Int = 0

    @SerializedName("DatumWallonie") // PUT
    var datumWallonie: Int = 0

    @SerializedName("VoldoetLokaal") // PUT
    var voldoetLokaal: Int = 0

    /**
     * The value sits here and its text sits in noteRemark. The same pairing of an Int with a
     * String remark recurs for present, required, powerModulation, fivePascal, drainageImpermeable
     * and controlSafety.
     */
    @SerializedName("Nota") // PUT
    var note: Int = 0

    @SerializedName("NotaOpmerking") // PUT
    var noteRemark: String? = null

    @SerializedName("Ventilatie") // PUT
    var ventilatie: Int = 0

    @SerializedName("Amenee") // PUT
    var amenee: Int = 0

    @SerializedName("Dispositif") // PUT
    var dispositif: Int = 0

    @SerializedName("TeOndernemenActies") // PUT
    var actionsRequired: String? = null

    @SerializedName("BruMeetopeningenAanwezig") // PUT
    var bruOpeningsPresent: Int = 0

    @SerializedName("BruMeetopeningenUitzondering") // PUT
    var bruOpeningsDerogation: Int = 0

    @SerializedName("Aanwezig") // PUT
    var present: Int = 0

    @SerializedName("AanwezigOpmerking") // PUT
    var presentRemark: String? = null

    @SerializedName("Verplicht") // PUT
    var required: Int = 0

    @SerializedName("VerplichtStatus") // PUT
    var requiredState: Int = 0

    @SerializedName("VerplichtOpmerking") // PUT
    var requiredRemark: String? = null

    /**
     * This field is checked if all measurements / vent openings have been completed,
     * note that it is set automatically the MainState and sub-screens (STEP 5) should NOT
     * modify this property in any way
     */
    @Expose(
        serialize = false,
        deserialize = false
    ) // so it doesn't interfere with (de)serialization

    var ventilatieMeetOpeningCompleted: Boolean = false

    @SerializedName("DrukRookgasafvoerKanaal") // PUT
    var drukRookgasafvoerKanaal: Int = 0

    @SerializedName("ZichtbaarOliespoor") // PUT
    var zichtbaarOliespoor: Int = 0

    @SerializedName("OngewensteCondens") // PUT
    var ongewensteCondens: Int = 0

    @SerializedName("HinderlijkeRook") // PUT
    var hinderlijkeRook: Int = 0

    @SerializedName("Verluchting") // PUT
    var verluchting: Int = 0

    @SerializedName("DichtheidRookgas") // PUT
    var dichtheidRookgas: Int = 0

    @SerializedName("DichtheidBrandstof") // PUT
    var dichtheidBrandstof: Int = 0

    @SerializedName("Opmerkingen") // PUT
    var remarksPresent: Int = 0

    @SerializedName("Opmerking") // PUT
    var remarks: String? = null

    @SerializedName("VermogensModulatie") // PUT
    var powerModulation: Int = 0

    @SerializedName("VermogensOpmerking") // PUT
    var powerRemark: String? = null

    @SerializedName("VijfPa") // PUT
    var fivePascal: Int = 0

    @SerializedName("VijfOpmerking") // PUT
    var fivePascalRemark: String? = null

    @SerializedName("AfvoerOndoorlatend") // PUT
    var drainageImpermeable: Int = 0

    @SerializedName("AfvoerOpmerking") // PUT
    var drainageRemark: String? = null

    @SerializedName("ControleVeiligheid") // PUT
    var controlSafety: Int = 0

    @SerializedName("ControleOpmerking") // PUT
    var controlRemarks: String? = null

    var extraCompleted: Boolean = false

    @SerializedName("VerwarmingWaterOfKetel") // PUT
    var heatingWaterOrBoiler: Int = 0

    @SerializedName("IndividueelCollectief") // PUT
    var individualCollective: Int = 0

    /**
     * Unlike its neighbours it carries no PUT marker. When a free-text value is needed, it goes in
     * dischargeChannelCombustionGassesOther.
     */
    @SerializedName("AfvoerKanaal")
    var dischargeChannelCombustionGasses: Int = 0

    @SerializedName("AfvoerKanaalAndere") // PUT
    var dischargeChannelCombustionGassesOther: String? = null

    @SerializedName("AantalGebouwen") // PUT
    var numberBuildings: String? = null // Dit veld kan niet gebruikt worden (POST) om berekeningen mee te doen om iets al dan niet te fiscaliseren

    /**
     * Nullable so that a missing value stays distinct from 0. Gson leaves null values out of the
     * JSON it writes by default.
     */
    @SerializedName("AantalEpbEenhedenV2") // PUT
    var numberPEBUnits: Int? = null // Dit veld wordt meegestuurd vanaf versie 2 van onze API en houdt geen rekening met technische ruimtes, berging en garages

    /**
     * Uses Realm's own timestamp type, and null means no date has been recorded.
     */
    @SerializedName("DatumBouwvergunning") // PUT
    var dateBuildingPermit: RealmInstant? = null

    /**
     * This field is checked to determine if the user needs to fill in the Brussels Boiler STEP
     * only, note that it is set automatically on GUI-STEP-3 and sub-screens (STEP 5) should NOT
     * modify this property in any way
     */
    var brusselsBoilerCompleted: Boolean = false

    @SerializedName("RedenAnalyse") // PUT
    var analysisReason: String? = null

    @SerializedName("RedenAnalyseAndere") // PUT
    var analysisReasonOther: String? = null

    @SerializedName("OpmerkingenAnalyse") // PUT
    var analysisRemark: String? = null

    @SerializedName("OpmerkingenAnalyseAndere") // PUT
    var analysisRemarkOther: String? = null

    @SerializedName("AlleEisenNageleefd") // PUT
    var requirementsMet: Int = 0

    @SerializedName("AlleEisenNageleefdNee") // PUT
    var requirementsMetReason: String? = null

    /**
     * Paired with stopTime. Both stay null until they are recorded.
     */
    @SerializedName("TijdStart") // PUT
    var startTime: RealmInstant? = null

    @SerializedName("TijdStop") // PUT
    var stopTime: RealmInstant? = null

    /**
     * This field is checked to determine if the user needs to fill in the Burnden Stand of the boiler
     * STEP only, note that it is set automatically on GUI-STEP-3 and sub-screens (STEP 5) should NOT
     * modify this property in any way
     */
    var analysisCompleted: Boolean = false

    @SerializedName("MachineNr")
    var installationNumber: Int = 0

    @SerializedName("Unit")
    var unit: Int = 0

    /**
     * A link to a Fuel object that stays null until a fuel is chosen.
     */
    @SerializedName("Fuel") // PUT
    var fuel: Fuel? = null

    //Second part scanned asset
    @SerializedName("Toestel") //TODO: rename all these bs names & display names to something that makes sense
    var toestel: Device? = null

    /**
     * Uses the same Device type as toestel, so the two fields hold separate Device values written
     * under the keys Toestel and Brander.
     */
    @SerializedName("Brander") //TODO: rename all these bs names & display names to something that makes sense
    var brander: Device? = null

    /**
     * An Int code that is 0 until chosen. Whether its screen is finished is tracked separately in
     * stooktoestelCompleted.
     */
    @SerializedName("Stooktoestel")
    var stooktoestel: Int = 0

    @SerializedName("GasType")
    var gasType: Int = 0

    @SerializedName("Condensatie")
    var condensatie: Int = 0

    @SerializedName("AantalToestellen") // PUT
    var aantalToestellen: Int = 0

    @SerializedName("VerwarmingsSysteem") // PUT
    var verwarmingsSysteem: Int = 0

    @SerializedName("WarmteSysteem") // PUT
    var warmteSysteem: Int = 0

    @SerializedName("WarmteAfgifte") // PUT
    var warmteAfgifte: Int = 0

    /*
     * Each Ignore-marked Value property is computed from its integer field on every read, so
     * changing the integer is what changes the enum it reports. Codes outside the mapped range
     * give null instead of throwing. Ignore keeps these derived properties out of the Realm
     * schema, so only the integer code is stored.
     */
    @Exclude
    @Ignore
    var condensatieValue: BoilerCondensatie? = null
        get() {
            // Codes 0 to 2 map in order; for example condensatie = 2 gives CONDENSATION, and 5
            // gives null.
            return when(condensatie) {
                0 -> BoilerCondensatie.NONE
                1 -> BoilerCondensatie.REGULATION
                2 -> BoilerCondensatie.CONDENSATION
                else -> null
            }
        }

    @Exclude
    @Ignore
    var verwarmingsSysteemValue : BoilerVerwarmingsSysteem? = null
        get() {
            // For example verwarmingsSysteem = 3 yields COMBI, while a negative code yields null.
            return when(verwarmingsSysteem) {
                0 -> BoilerVerwarmingsSysteem.SINGLE
                1 -> BoilerVerwarmingsSysteem.MULTIPLE
                2 -> BoilerVerwarmingsSysteem.CENTRALE
                3 -> BoilerVerwarmingsSysteem.COMBI
                else -> null
            }
        }
    @Exclude
    @Ignore
    var warmteSysteemValue : BoilerWarmteSysteem? = null
        get() {
            // Codes 0 to 6 are mapped; 7 or higher gives null.
            return when(warmteSysteem) {
                0 -> BoilerWarmteSysteem.NONE
                1 -> BoilerWarmteSysteem.VLOERVERWARMING_WATER
                2 -> BoilerWarmteSysteem.BASIS
                3 -> BoilerWarmteSysteem.LAGETEMPERATUUR
                4 -> BoilerWarmteSysteem.LAGETEMPERATUUR_WTW
                5 -> BoilerWarmteSysteem.LAGETEMPERATUUR_WTW_FD
                6 -> BoilerWarmteSysteem.REGRESSIE
                else -> null
            }
        }
    @Exclude
    @Ignore
    var warmteAfgifteValue : BoilerWarmteAfgifte? = null
        get() {
            // The init block starts warmteAfgifte at -1, so a new Boiler reports null until data
            // is loaded.
            return when(warmteAfgifte) {
                0 -> BoilerWarmteAfgifte.TEMP_NORMAAL
                1 -> BoilerWarmteAfgifte.TEMP_LAAG
                2 -> BoilerWarmteAfgifte.TEMP_CRITERIA
                else -> null
            }
        }

    var stooktoestelCompleted: Boolean = false

    /**
     * Follows the same pattern as the other Int codes: it defaults to 0 and is written under its
     * own key.
     */
    @SerializedName("GasTrekOnderbreker") // PUT
    var gasTrekOnderbreker: Int = 0

    /**
     * The integer properties above have no initializers, so Kotlin requires this block to assign
     * every one of them before the object is used. Each starts at -1. When Gson builds the object
     * through the no-argument constructor, any key missing from the JSON keeps that -1. The two
     * Device objects get different arguments, 1 for toestel and 2 for brander.
     */
    init {
        toestel = Device(Device.DEVICE)
        brander = Device(Device.BURNER)
        fuel = Fuel()
        stooktoestel = -1
        gasType = -1
        condensatie = -1
        verwarmingsSysteem = -1
        warmteSysteem = -1
        warmteAfgifte = -1
        gasTrekOnderbreker = -1
        datumBrussel = -1
        datumWallonie = -1
        voldoetLokaal = -1
        note = -1
        ventilatie = -1
        amenee = -1
        dispositif = -1
        bruOpeningsPresent = -1
        bruOpeningsDerogation = -1
        present = -1
        required = -1
        requiredState = -1
        drukRookgasafvoerKanaal = -1
        zichtbaarOliespoor = -1
        ongewensteCondens = -1
        hinderlijkeRook = -1
        verluchting = -1
        dichtheidRookgas = -1
        dichtheidBrandstof = -1
        measurements = realmListOf()
        remarksPresent = -1
        powerModulation = -1
        fivePascal = -1
        drainageImpermeable = -1
        controlSafety = -1
    }

    /**
     * A no-argument constructor lets Realm and Gson create instances. It delegates with
     * boilerNumber 1, so an instance made this way always starts with boiler number 1.
     */
    constructor() : this(1)

    /**
     * The Realm primary key, taken from the JSON key EsCode. Two objects with the same icode
     * cannot both be stored, so inserting a second one needs an update policy that replaces the
     * first.
     */
    @SerializedName("EsCode")
    var icode: String? = null

    /**
     * Has no primary key role, even though it is read from a key close to EsCode; only icode
     * identifies the stored object.
     */
    @SerializedName("EsCodeHerhaal")
    var icodeHerhaal: String? = null

    @SerializedName("KetelMerk")
    var brand: String? = null

    @SerializedName("KetelType")
    var type: String? = null

    @SerializedName("GroepCode")
    var groepCode: String? = null

    @SerializedName("BrenntoffType1")
    var fuelType1: String? = null

    @SerializedName("BrenntoffType2")
    var fuelType2: String? = null

    @SerializedName("BrenntoffType3")
    var fuelType3: String? = null

    @SerializedName("DataGemetenType")
    var dataMeasuredType: String? = null

    /**
     * WarmtNet and WarmteNet on the next field are separate JSON keys, and each property is filled
     * only when its own spelling appears. A payload that has only WarmteNet leaves warmtenet null.
     */
    @SerializedName("WarmtNet")
    var warmtenet: String? = null

    @SerializedName("WarmteNet")
    var warmteNet: String? = null

    @SerializedName("Zoneverwarming")
    var zoneverwarming: String? = null

    @SerializedName("THNietCondenserend")
    var thNietCondenserend: String? = null

    @SerializedName("Rendementsklasse")
    var rendementsklasse: String? = null

    @SerializedName("Tappensvermogen")
    var tappenVermogen: String? = null

    @SerializedName("Ketelbereik")
    var ketelbereik: String? = null

    @SerializedName("AutomischType")
    var automischType: String? = null

    @SerializedName("AantalGemeten")
    var aantalGemeten: String? = null

    @SerializedName("SubgroepNaam")
    var subgroepNaam: String? = null

    /**
     * The PO groups up to PODeelBelVerwBovGW mirror the CW groups lower down, one property per key
     * with no shared state. Gson fills each one independently, so a payload can carry one group
     * without the other.
     */
    @SerializedName("POVerwarmNomOndGW")
    var verwarmingNominaalOnedGW: String? = null

    @SerializedName("PONomVermogenOndGW")
    var nominaalOnedGW: String? = null

    @SerializedName("PONomVermogenBovGW")
    var nominaalBovenGW: String? = null

    @SerializedName("PODeelBelTapOndGW")
    var partialBelTapOndGW: String? = null

    @SerializedName("PODeelBelVerwOndGW")
    var partialBelVerwOndGW: String? = null

    @SerializedName("PODeelBelTapBovGW")
    var partialBelTapBovGW: String? = null

    @SerializedName("PODeelBelVerwBovGW")
    var partialBelVerwBovGW: String? = null

    @SerializedName("Drukverliesnietcont")
    var drukverliesNietCont: String? = null

    /**
     * The Kotlin name does not match the JSON key Werkingstijd. Code that looks up the JSON must
     * use the key, and Realm queries must use the property name.
     */
    @SerializedName("Werkingstijd")
    var ontstekingstijd: String? = null

    @SerializedName("Naloopduur")
    var naloop: String? = null

    /**
     * Numeric readings such as these efficiencies and temperatures are held as text. Gson's String
     * adapter also accepts a JSON number, so 92.5 is stored as the string "92.5", and any
     * arithmetic needs an explicit parse that can fail on empty or non-numeric text.
     */
    @SerializedName("Rendement30LastkamertempKW")
    var rendement30LastkamertempKW: String? = null

    @SerializedName("Rendement100Kamertemp")
    var rendement100Kamertemp: String? = null

    @SerializedName("Kamertemperatuur")
    var kamertemperatuur: String? = null

    @SerializedName("Rookgastemperatuur")
    var rookgastemperatuur: String? = null

    @SerializedName("Verbrandingsrendementnetto")
    var verbrandingsrendementNetto: String? = null

    @SerializedName("Nettoelendement")
    var nettoelendement: String? = null

    @SerializedName("Warmteverlies1Rookgas")
    var warmteverlies1Rookgas: String? = null

    @SerializedName("Warmteverlies2Koebroeiafgeego")
    var warmteverlies2Koebroeiafgeego: String? = null

    @SerializedName("Warmteverlies3Destandby")
    var warmteverlies3Destandby: String? = null

    @SerializedName("Warmteverlies4Overigvasgedeelt")
    var warmteverlies4Overigvasgedeelt: String? = null

    @SerializedName("POVerwarmNomOndCW")
    var verwarmNomOndCW: String? = null

    @SerializedName("PONomVermogenOndCW")
    var nominaalVermogenOndCW: String? = null

    @SerializedName("PONomVermogenBovCW")
    var nominaalVermogenBovCW: String? = null

    @SerializedName("PODeelBelTapOndCW")
    var partialBelTapOndCW: String? = null

    @SerializedName("PODeelBelVerwOndCW")
    var partialBelVerwOndCW: String? = null

    @SerializedName("PODeelBelTapBovCW")
    var partialBelTapBovCW: String? = null

    @SerializedName("PODeelBelVerwBovCW")
    var partialBelVerwBovCW: String? = null

    @SerializedName("POZoneverwarmingCW")
    var poZoneverwarmingCW: String? = null

    @SerializedName("EScodeBoiler")
    var eScodeBoiler: String? = null

    @SerializedName("FunctieBoiler2")
    var functieBoiler2: String? = null

    @SerializedName("BouwtypeBoiler")
    var boiler: String? = null

    @SerializedName("Band_Min_BoilerVermogen")
    var bandMinBoilerVermogen: String? = null

    @SerializedName("Band_Min_Boilerinhoud")
    var bandMinBoilerInhoud: String? = null

    @SerializedName("Band_Min_Rendement")
    var bandMinRendement: String? = null

    @SerializedName("Band_Max_Warmtestandverlies")
    var bandMaxWarmteverlies: String? = null

    /**
     * The JSON keys BE and LU each map to their own nullable text property, with no checks between
     * them.
     */
    @SerializedName("BE")
    var be: String? = null

    @SerializedName("LU")
    var lu: String? = null

    @SerializedName("MaxBelasting")
    var maxBelasting: String? = null

    @SerializedName("Brandstof")
    var brandstof: String? = null

    @SerializedName("AanbouwBuitenlucht")
    var aanbouwBuitenlucht: String? = null

    @SerializedName("AntiVorstSystemen")
    var antiVorstSystemen: String? = null

    @SerializedName("DagjesWoningVerlies")
    var dagjesWoningVerlies: String? = null

    /**
     * The JSON key is Voorname while the property is voornaam, so the mapping relies on the
     * annotation and not on the spelling.
     */
    @SerializedName("Voorname")
    var voornaam: String? = null

    @SerializedName("Achternaam")
    var achternaam: String? = null

    @SerializedName("Anorg1")
    var anorg1: String? = null

    @SerializedName("Anorg2")
    var anorg2: String? = null

    @SerializedName("Anorg3")
    var anorg3: String? = null

    @SerializedName("Anorg5")
    var anorg5: String? = null

    @SerializedName("Anorg8")
    var anorg8: String? = null

    @SerializedName("AanbouwdKamer")
    var aanbouwdKamer: String? = null

    @SerializedName("ActieveOverhitbeveiliging")
    var actieveOverhitbeveiliging: String? = null

    @SerializedName("KoeluitlaatboilerloosErgereil")
    var koeluitlaatboilerloosErgereil: String? = null

    @SerializedName("WasGedroogd")
    var wasGedroogd: String? = null

    @SerializedName("KetelruimtesKS")
    var ketelruimtesKS: String? = null

    var opmerkingen: String? = null

    @SerializedName("KamertemperatuurKS")
    var kamertemperatuurKS: String? = null

    @SerializedName("Schoorsteentrekdock")
    var schoorsteentrekdock: String? = null

    @SerializedName("AantalSchoorstenenKS")
    var aantalSchoorstenenKS: String? = null

    @SerializedName("AnorgSchoorsteen")
    var anorgSchoorsteenKS: String? = null

    @SerializedName("Bar")
    var bar: String? = null

    @SerializedName("Kelvin")
    var kelvin: String? = null

    @SerializedName("AanbouwBuitenluchtTK")
    var aanbouwBuitenluchtTK: String? = null

    @SerializedName("AntivorstsystemenTK1")
    var antivorstsystemenTK1: String? = null

    @SerializedName("AntivorstsystemenTK2")
    var antivorstsystemenTK2: String? = null

    @SerializedName("DagjesParkerenTK")
    var dagjesParkerenTK: String? = null

    @SerializedName("TraplopendeKamers")
    var traplopendeKamers: String? = null

    @SerializedName("Warme1een2kamers")
    var warme1een2kamers: String? = null

    @SerializedName("Warme3tot5kamers")
    var warme3tot5kamers: String? = null

    @SerializedName("Warme6ofmeerkamers")
    var warme6ofmeerkamers: String? = null

    @SerializedName("WarmeAanwezigeRuimte")
    var warmeAanwezigeRuimte: String? = null

    @SerializedName("WarmeNietAanwezigeRuimte")
    var warmeNietAanwezigeRuimte: String? = null

    @SerializedName("StilzettenTK")
    var stilzettenTK: String? = null

    @SerializedName("OpmerkingenVanuitElectro")
    var opmerkingenVanuitElectro: String? = null

    @SerializedName("AanwezigeCriteriaTK")
    var aanwezigeCriteria: String? = null

    @SerializedName("AfgifteinTKZintuigen")
    var afgifteinTKZintuigen: String? = null

    @SerializedName("ActieveOverhitbeveiligingTK")
    var actieveOverhitbeveiligingTK: String? = null

    @SerializedName("KitchenettesBarZonesEM")
    var kitchenettesBarZonesEM: String? = null

    @SerializedName("LocatiePlaatsingZintuigenEM")
    var locatiePlaatsingZintuigenEM: String? = null

    @SerializedName("AantalStortbuizenSchoorsteenKS")
    var aantalStortbuizenSchoorsteenKS: String? = null

    @SerializedName("AantalSchoorstenenTK")
    var aantalSchoorstenenTK: String? = null

    @SerializedName("SchoorsteenType")
    var schoorsteenType: String? = null

    @SerializedName("VlamgangnummerUI")
    var vlamgangnummersUI: String? = null

    /**
     * CO2 and CO each have a second property with the huidig suffix, filled from its own key. Gson
     * sets the two independently, and nothing here ties one to the other.
     */
    @SerializedName("CO2")
    var co2: String? = null

    @SerializedName("CO2huidig")
    var co2huidig: String? = null

    @SerializedName("CO")
    var co: String? = null

    @SerializedName("COhuidig")
    var cohuidig: String? = null

    @SerializedName("Trek")
    var trek: String? = null

    @SerializedName("Koelwater")
    var koelwater: String? = null

    @SerializedName("TrekKorrigeren")
    var trekKorrigeren: String? = null

    @SerializedName("Lambda")
    var lambda: String? = null

    @SerializedName("CV")
    var cv: String? = null

    /**
     * The KS, TK and EM suffixes mark parallel property groups, such as SchoorsteenKS,
     * SchoorsteenTK and AantalSchoorstenenEM. Each one is filled only from its own suffixed key.
     */
    @SerializedName("SchoorsteenKS")
    var schoorsteenKS: String? = null

    @SerializedName("Trektype")
    var trektype: String? = null

    @SerializedName("SchoorsteenTK")
    var schoorsteenTK: String? = null

    @SerializedName("TemperaturenijverstofafvoerKS")
    var temperatuurnijverstofAfvoerKS: String? = null

    @SerializedName("TemperatuurnijverstofafvoerTK")
    var temperatuurnijverstofAfvoerTK: String? = null

    @SerializedName("AantalSchoorstenenEM")
    var aantalSchoorstenenEM: String? = null

    @SerializedName("SchoorsteenTypeEM")
    var schoorsteenTypeEM: String? = null

    @SerializedName("SchoorsteenMateriaalEM")
    var schoorsteenMateriaalMaterialEM: String? = null

    @SerializedName("FunctieLocatieEM")
    var functieLocatieEM: String? = null

    @SerializedName("AdresplaatsingEM")
    var adresplaatsingEM: String? = null

    @SerializedName("AanduidingEM")
    var aanduidingEM: String? = null

    @SerializedName("VersieEM")
    var versieEM: String? = null

    @SerializedName("AansluitvermogenEM")
    var aansluitvermogenEM: String? = null

    @SerializedName("NodigeVermithoutenModelbladTarief")
    var nodigeVermithoutenModelbladTarief: String? = null

    /**
     * The key contains a comma and must match exactly, including case, for Gson to fill this
     * property.
     */
    @SerializedName("Temperaturenijverstofafvoer,rookgastemperatuurEM")
    var temperaturenijverstofafvoer: String? = null

    @SerializedName("KoelwaterEM")
    var koelwaterEM: String? = null

    /**
     * The only non-String property. Gson reads it through its Float adapter, so a JSON value like
     * 1.5 or "1.5" becomes 1.5f, JSON null or a missing key leaves null, and non-numeric text
     * makes deserialization of the whole object fail. Realm stores it as a nullable float.
     */
    @SerializedName("Width")
    var width: Float? = null

    @Index
    @SerializedName("AanvraagId")
    var certificateId: String? = null

    @SerializedName("EpLichtrelease")
    var energyPerformanceLightEdition: String? = null

    @SerializedName("Certificaattype")
    var typeCertificate: String? = null

    @SerializedName("Registratietype")
    var registrationType: String? = null

    /**
     * The version is indexed as text, so sorting on it is lexicographic: "10" comes before "9".
     */
    @Index
    @SerializedName("Versie")
    var version: String? = null

    @Index
    @SerializedName("Aanvraagdatum")
    var applicationDate: RealmInstant? = null

    @SerializedName("PEbVerklaringsdatum")
    var dateOfDeclarationPEB: RealmInstant? = null

    @SerializedName("SoftwarePakket")
    var softwarePack: String? = null

    @SerializedName("Postpakket")
    var postpack: String? = null

    @Index
    @SerializedName("Energiedeskundige")
    var energyExpert: String? = null

    @SerializedName("Datum457")
    var date457: RealmInstant? = null

    @SerializedName("Bestemming")
    var purpose: String? = null

    @Index
    @SerializedName("Postcode")
    var postcode: String? = null

    @Index
    @SerializedName("Gemeente")
    var municipality: String? = null

    @SerializedName("BtwPlichtig")
    var vatLiable: String? = null

    @Index
    @SerializedName("Lotnummer")
    var batchNumber: String? = null

    @SerializedName("AeLoten")
    var aeLoten: String? = null

    @Index
    @SerializedName("AeLotenV2")
    var aeLotenV2: String? = null

    @SerializedName("CertificaatVoorloper")
    var certificateForwarder: String? = null

    @SerializedName("EpbTypeV2")
    var epbTypePermitV2: String? = null

    @Index
    @SerializedName("BagNummer")
    var bagNumber: String? = null

    @SerializedName("StreetCode")
    var streetCode: String? = null

    @Index
    @SerializedName("Straat")
    var street: String? = null

    @SerializedName("Huisnummer")
    var houseNumber: String? = null

    @SerializedName("Bus")
    var bus: String? = null

    @SerializedName("MetadataE")
    var metadataE: String? = null

    @SerializedName("eLoket")
    var electronicCounter: String? = null

    @Index
    @SerializedName("BouwjaarEenheid")
    var buildingYearUnit: String? = null

    @Index
    @SerializedName("BouwjaarToestel")
    var buildYearDevice: String? = null

    @Index
    @SerializedName("BeiDatum")
    var bankDate: RealmInstant? = null

    @SerializedName("BeiMerk")
    var bankBrand: String? = null

    @SerializedName("BeiType")
    var bankType: String? = null

    @SerializedName("BeiOmschrijving")
    var description: String? = null

    @SerializedName("BeiIdentificatie")
    var bankIdentification: String? = null

    @Index
    @SerializedName("BeiSerienummer")
    var bankSerialNumber: String? = null

    @Index
    @SerializedName("Centralised")
    var centralised: String? = null

    @SerializedName("ToElectra")
    var toElectra: String? = null

    @Index
    @SerializedName("ToOrigin43")
    var toOrigin43: String? = null

    @SerializedName("ToYearbuilt")
    var toYearbuilt: String? = null

    @Index
    @SerializedName("ToBrand")
    var toBrand: String? = null

    @Index
    @SerializedName("ToType1")
    var toType1: String? = null

    @SerializedName("ToType2")
    var toType2: String? = null

    @SerializedName("ToRemarks")
    var toRemarks: String? = null

    @SerializedName("NbnAl")
    var nbnAl: String? = null

    @Index
    @SerializedName("NbnDatum")
    var nbnDate: RealmInstant? = null

    @SerializedName("NbnAn")
    var nbnAn: String? = null

    @SerializedName("MkDatum")
    var mkDate: RealmInstant? = null

    @SerializedName("MkAl")
    var mkAl: String? = null

    @SerializedName("MkAn")
    var mkAn: String? = null

    @Index
    @SerializedName("Producent")
    var producer: String? = null

    @SerializedName("FirmaDatum")
    var firmName: String? = null

    @Index
    @SerializedName("FirmaOb")
    var firmOb: String? = null

    @SerializedName("FirmaAn")
    var firmAn: String? = null

    /**
     * PbDatum and DkmDatum are kept as plain strings, so Realm compares and sorts them as text
     * rather than as time.
     */
    @SerializedName("PbDatum")
    var pbDate: String? = null

    @SerializedName("PbIdentificatie")
    var pbIdentification: String? = null

    @SerializedName("PbSerieNummer")
    var pbSerienummer: String? = null

    @SerializedName("PbNummer")
    var pbNummer: String? = null

    @SerializedName("PbRemarks")
    var pbRemarks: String? = null

    @SerializedName("DkmDatum")
    var dkmDawte: String? = null

    @Index
    @SerializedName("DkmAl")
    var dkmAl: String? = null

    @SerializedName("DkmAn")
    var dkmAn: String? = null

    /**
     * Gson matches keys exactly, including case. A key absent from the payload leaves the default
     * null, so null means either "not sent" or an explicit JSON null.
     */
    @SerializedName("FirstAlarm")
    var firstAlarmCache: String? = null

    @SerializedName("AanBranderSerieel")
    var supplierBurnerSerialCache: String? = null

    @SerializedName("AfdichtingEsse")
    var chimneyGasketCache: String? = null

    @SerializedName("AfstandAsKetel")
    var axisToBoilerDistanceCache: String? = null

    @SerializedName("AfstandAsKetelOpmerking")
    var axisToBoilerDistanceRemarkCache: String? = null

    @SerializedName("AfstandASMuurKM")
    var axisToWallDistanceSideCache: String? = null

    @SerializedName("AfstandASMuurKV")
    var axisToWallDistanceFrontCache: String? = null

    @SerializedName("AnderAdres")
    var otherAddressCache: String? = null

    @SerializedName("Bestelbon")
    var orderConfirmationCache: String? = null

    @SerializedName("Brandermerk")
    var burnerBrandCache: String? = null

    @SerializedName("CiCKetelNr")
    var noxBoilerNumberCache: String? = null

    /**
     * The date is kept as raw text in whatever format the payload used. Sorting or comparing dates
     * needs parsing first, because string order only matches date order for formats such as
     * year-month-day.
     */
    @SerializedName("Datum")
    var inspectionDateCache: String? = null

    @SerializedName("Ketelbreedte")
    var boilerWidthCache: String? = null

    @SerializedName("Ketellengte")
    var boilerLengtheCache: String? = null

    @SerializedName("MaatDKruiskopAA")
    var boilerDiameterWidthCache: String? = null

    @SerializedName("MaatLengteAA")
    var boilerDiameterLenghtCache: String? = null

    @SerializedName("TAanvoerKetel")
    var temperatureForwardCache: String? = null

    @SerializedName("TRetour")
    var temperatureReturnCache: String? = null

    @SerializedName("TVeiligheid")
    var temperatureSafetyCache: String? = null

    @SerializedName("TGanstijds")
    var temperatureFlueGasOperationCache: String? = null

    @SerializedName("TGst")
    var temperatureFlueGasStartupCache: String? = null

    @SerializedName("TBraak")
    var temperatureFlueGasBreakCache: String? = null

    /**
     * Yes/no style properties such as this one and isMonoblockCache are Strings, not Booleans. Any
     * check must compare the exact token the sender used, and a null value is neither true nor
     * false.
     */
    @SerializedName("Naliggend")
    var isHorizontalCache: String? = null

    @SerializedName("Kraanafstand")
    var valveDistanceCache: String? = null

    @SerializedName("MeetnipselMm")
    var valueProbesInCache: String? = null

    @SerializedName("LektestMetMdrPeil")
    var waterLeakTestWithMdrLevelCache: String? = null

    @SerializedName("LektestMdr4bar")
    var mdrLeakTestWith4BarCache: String? = null

    @SerializedName("LektestOfMdrTussen")
    var mdrLeakTestBetweenCache: String? = null

    @SerializedName("Leeglop")
    var drainCache: String? = null

    @SerializedName("Monoblock")
    var isMonoblockCache: String? = null

    @SerializedName("Mousserend")
    var isFroylingCache: String? = null

    @SerializedName("NoodstopBrander2")
    var emergencyStopBurnerCache: String? = null

    @SerializedName("VoetologOn")
    var footCaseHasNoLockedCache: String? = null

    @SerializedName("HoofdAansOff")
    var mainsSupplyIsNotOffCache: String? = null

    @SerializedName("C412stekker")
    var connectionPointCache: String? = null

    @SerializedName("Hoofdvoeding")
    var mainPowerSupplyCache: String? = null

    @SerializedName("KlemmenOK")
    var terminalsTightenedCache: String? = null

    @SerializedName("KlemmenVoed")
    var terminalSuppliedWithRightPowerCache: String? = null

    @SerializedName("KlemboordPsGnd")
    var terminalPsWithRightPowerCache: String? = null

    /**
     * The high- and low-pressure limit readings are independent strings. Nothing enforces that a
     * peak value relates to its set value or that both peaks are filled.
     */
    @SerializedName("HP1")
    var highPressureLimitPeak1Cache: String? = null

    @SerializedName("HP2")
    var highPressureLimitPeak2Cache: String? = null

    @SerializedName("Ingesteld")
    var highPressureLimitSetValueCache: String? = null

    @SerializedName("HPB")
    var highPressureLimitBurnOutCache: String? = null

    @SerializedName("LP1")
    var lowPressureLimitPeak1Cache: String? = null

    @SerializedName("LP2")
    var lowPressureLimitPeak2Cache: String? = null

    /**
     * This key differs from the one on highPressureLimitSetValueCache in case and spelling, so
     * Gson treats the two as separate keys. Every property's key must stay unique, because Gson
     * throws when a class declares two fields with the same JSON name.
     */
    @SerializedName("ingestelld")
    var lowPressureLimitSetValueCache: String? = null

    @SerializedName("TempCoupVoel1")
    var temperatureLimiterOrSecuriProbe1Cache: String? = null

    @SerializedName("TempCoupVoel2")
    var temperatureLimiterOrSecuriProbe2Cache: String? = null

    @SerializedName("TempBeg")
    var temperatureLimiterOrSecuriBeginningCache: String? = null

    @SerializedName("TempEind")
    var temperatureLimiterOrSecuriEndCache: String? = null

    @SerializedName("Toeren")
    var temperatureLimiterOrSecuriTcRatioCache: String? = null

    @SerializedName("TempBax")
    var temperatureLimiterOrSecuriTBoxCache: String? = null

    @SerializedName("Tausbox")
    var temperatureLimiterOrSecuriTAboxCache: String? = null

    @SerializedName("OS22KK")
    var osLimiterCache: String? = null

    @SerializedName("OS22Beg")
    var osLimiterBeginningCache: String? = null

    @SerializedName("OS22Eind")
    var osLimiterEndCache: String? = null

    @SerializedName("OS22Tboxx")
    var osLimiterTBoxCache: String? = null

    @SerializedName("OS22Tdoos")
    var osLimiterTABoxCache: String? = null

    @SerializedName("HydrVoeler")
    var hydraSensorCache: String? = null

    @SerializedName("HydrBeg")
    var hydraSensorStartCache: String? = null

    @SerializedName("HydrDoorstroming")
    var hydraSensorFlowCache: String? = null

    @SerializedName("HydrLimiet")
    var hydraSensorLimitCache: String? = null

    @SerializedName("HydrSbox")
    var hydraSensorSpanBoxCache: String? = null

    @SerializedName("HydrAbox")
    var hydraSensorABoxCache: String? = null

    @SerializedName("l3_l6")
    var l3l6DropCache: String? = null

    @SerializedName("l3_l7")
    var l3l7DropCache: String? = null

    @SerializedName("Poelperspomp")
    var circulationPumpCache: String? = null

    @SerializedName("Luchtspjaer")
    var airFlapCache: String? = null

    @SerializedName("Gasinstelling")
    var gasSettingCache: String? = null

    /**
     * The properties from here to cachedPi22 use a cached prefix instead of a Cache suffix. This
     * affects only their Realm and Kotlin names, not how they are stored or serialized.
     */
    @SerializedName("Ca1")
    var cachedAl: String? = null

    @SerializedName("Ca2")
    var cachedA2: String? = null

    @SerializedName("Ci1")
    var cachedI1: String? = null

    @SerializedName("Ci2")
    var cachedI2: String? = null

    @SerializedName("PiCL1")
    var cachedPiCl1: String? = null

    @SerializedName("PiCL2")
    var cachedPiCl2: String? = null

    @SerializedName("Pi01")
    var cachedPi01: String? = null

    @SerializedName("Pi02")
    var cachedPi02: String? = null

    @SerializedName("Pi11")
    var cachedPi11: String? = null

    @SerializedName("Pi12")
    var cachedPi12: String? = null

    @SerializedName("Pi21")
    var cachedPi21: String? = null

    @SerializedName("Pi22")
    var cachedPi22: String? = null

    @SerializedName("MaxGasdruk")
    var cachedMaxGasPressure: String? = null

    @SerializedName("Minluchtdruk")
    var cachedMinAirPressure: String? = null

    @SerializedName("LuchtstandVoorOpstart")
    var airPressureBeforeStartupCache: String? = null

    @SerializedName("LuchtstandTijdensNastart")
    var airPressureAfterStartupCache: String? = null

    @SerializedName("LuchtstandTijdensWerking")
    var airPressureDuringFunctionCache: String? = null

    /**
     * Each reading and its Ppmd or Ppm counterpart are stored separately. Writing one never
     * updates the other, so a caller that needs both must set both.
     */
    @SerializedName("TemperatuurRookgassenProductdiepte")
    var flueGasProductDepthTempCache: String? = null

    @SerializedName("TemperatuurRookgassenProductdieptePpmd")
    var flueGasProductDepthTempPpmdCache: String? = null

    @SerializedName("RookgasverliezenMaximumRook")
    var flueGasLossesMaxFlueGasCache: String? = null

    @SerializedName("RookgasverliezenMaximumRookPpmd")
    var flueGasLossesMaxFlueGasPpmdCache: String? = null

    @SerializedName("RookgasverliezenMaximumKoolmonoxide")
    var flueGasLossesMaxCoCache: String? = null

    @SerializedName("RookgasverliezenMaximumKoolmonoxidePpmd")
    var flueGasLossesMaxCoPpmdCache: String? = null

    @SerializedName("RookgasverliezenMaximumStikstofmonoxide")
    var flueGasLossesMaxNoxCache: String? = null

    @SerializedName("RookgasverliezenMaximumStikstofmonoxidePpmd")
    var flueGasLossesMaxNoxPpmdCache: String? = null

    @SerializedName("RookgasverliezenEffectief")
    var flueGasLossesEffectiveFlueGasCache: String? = null

    @SerializedName("RookgasverliezenEffectiefPpmd")
    var flueGasLossesEffectiveFlueGasPpmdCache: String? = null

    @SerializedName("RookgasverliezenEffectiefKoolmonoxide")
    var flueGasLossesEffectiveCoCache: String? = null

    @SerializedName("RookgasverliezenEffectiefKoolmonoxidePpm")
    var flueGasLossesEffectiveCoPpmCache: String? = null

    @SerializedName("RookgasverliezenEffectiefStikstofmonoxide")
    var flueGasLossesEffectiveNoxCache: String? = null

    @SerializedName("RookgasverliezenEffectiefStikstofmonoxidePpm")
    var flueGasLossesEffectiveNoxPpmCache: String? = null

    /**
     * The CO2 values for the two drafts and for the open and closed states are four unrelated
     * strings, with no ordering or range checks.
     */
    @SerializedName("CO2gehalteA")
    var co2CoinoxirateCache: String? = null

    @SerializedName("CO2gehalteB")
    var co2DraftCache: String? = null

    @SerializedName("CO2gehalteSchouwGeopend")
    var co2ContentDraftOpenCache: String? = null

    @SerializedName("CO2gehalteSchouwGesloten")
    var co2ContentDraftClosedCache: String? = null

    @SerializedName("BedrijfstoestelNormaalbedrijf")
    var deviceRegularRangeCache: String? = null

    @SerializedName("GebruikersbeheerNeeBeter")
    var userNoBetterCache: String? = null

    @SerializedName("GebruikersbeheerNeeRationeler")
    var userNoMoreRationalCache: String? = null

    @SerializedName("WateropvangWaterkerend")
    var waterAbsorptionWaterEndCache: String? = null

    @SerializedName("Wateropvangschouw")
    var waterAbsorptionDraftCache: String? = null

    @SerializedName("Wateropvangverbanden")
    var waterAbsorptionConjunctionsCache: String? = null

    @SerializedName("AdviesOpstellen")
    var adviceCache: String? = null

    @SerializedName("VerlagingTemp")
    var adviceIfNecessaryCache: String? = null

    @SerializedName("AttestKookgeldig")
    var certificateIsValidCache: String? = null

    /**
     * The expiry date, like inspectionDateCache, is unparsed text. Nothing here ties it to the
     * inspection date or to certificateIsValidCache.
     */
    @SerializedName("Vervaldatum")
    var expiryDateCache: String? = null

    @SerializedName("AttestNingevuld")
    var certificateFilledOutAndSignedCache: String? = null

    @SerializedName("ServiceboekWaarde")
    var serviceBookValueCache: String? = null

    @SerializedName("ReirectDoorAlex")
    var reiRectByJanCache: String? = null

    @SerializedName("Telefoon")
    var phoneDamCache: String? = null

    @SerializedName("Notaattachment")
    var notaAttachmentCache: String? = null

    @SerializedName("LektestMetRuimte")
    var waterLeakTestInSpaceCache: String? = null

    @SerializedName("LektestVeiligheidsgroep")
    var safetyGroupLeakTestWithSpaceCache: String? = null

    @SerializedName("LektestWateropvang")
    var waterAbsorptionLeakTestWithSpaceCache: String? = null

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
            it.measurements = realmListOf(*this.measurements.toTypedArray())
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

    /**
     * Uses the multiply-by-31 chain: each step multiplies the running result by 31 and adds the
     * next field's hash, so the order of the fields changes the result. Nullable fields add 0 when
     * null, Int fields add their value directly, and Boolean flags add their own hashCode. It
     * leaves out super.hashCode() and id, so two boilers that equals reports equal hash the same.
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
    fun isGasDraftDivertorMandatory(region: String?): Boolean {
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
