/*
 * Models one boiler as a Realm object that also serves as the Gson payload for the API. Each
 * @SerializedName maps a Kotlin property to its JSON key, and @Ignore keeps apiMeasurements out of
 * storage. Stored measurements are linked through the measurements RealmList, which
 * getMeasurements turns into a database query filtered by state. Most answers are Int codes that
 * default to 0 or String remarks that default to null, so a fresh boiler carries 0 in every Int
 * field and null in every text field.
 */
package be.jaltetec.antelope.certificate.boiler

import be.jaltetec.antelope.certificate.fuel.Fuel
import be.jaltetec.antelope.certificate.measurement.Measurement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey

open class Boiler : RealmObject {

    var boilerNumber: Int = 0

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

    var measurements: RealmList<Measurement>? = null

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

    /**
     * This field is checked if all boilers contained in this certificate are completed,
     * note that it is set automatically the MainState and sub-screens (STEP 5) should NOT
     * modify this property in any way
     */
    @Expose(
        serialize = false,
        deserialize = false
    ) // so it doesn't interfere with (de)serialization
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

    /**
     * This field is checked if the user has filled all the required fields in the first STEP
     * screen, note that it is set automatically the MainState and sub-screens (STEP 5) should NOT
     * modify this property in any way
     */
    @Expose(
        serialize = false,
        deserialize = false
    ) // so it doesn't interfere with (de)serialization
    var stooktoestelCompleted: Boolean = false

    /**
     * Follows the same pattern as the other Int codes: it defaults to 0 and is written under its
     * own key.
     */
    @SerializedName("GasTrekOnderbreker") // PUT
    var gasTrekOnderbreker: Int = 0

}
