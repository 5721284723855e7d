/*
 * Defines a boiler record that is stored in a Realm database and also filled from JSON by Gson,
 * where each `@SerializedName` ties a Kotlin property to a JSON key of a different name. Most
 * inspection points follow one pattern: a numeric value, a matching `...State` integer and a
 * `...Remark` string. Related data hangs off the boiler as single nested objects, such as
 * pressure, temperature, certificate and design, or as `RealmList` collections for tables,
 * documents and the history lists. The class holds no logic, so all reading and writing goes
 * through Realm and Gson.
 */
package be.jaltetec.antelope.certificate.boiler

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Extends `RealmObject` with an empty primary constructor. That constructor lets Realm create
 * instances, and it lets Gson build one through it so every property initializer below runs before
 * the JSON values are assigned.
 */
open class Boiler() : RealmObject {

    /**
     * The Realm primary key, filled from the JSON key "ID". Realm identifies a stored boiler by
     * this value, so two records with the same ID refer to the same stored object rather than two
     * boilers.
     */
    @PrimaryKey
    @SerializedName("ID")
    var _id: String = ""

    /**
     * The object, category and form references are kept as plain nullable strings, not Realm
     * links, so they are stored exactly as received.
     */
    @SerializedName("ObjectID")
    var objectId: String? = null

    @SerializedName("CategorieID")
    var category: String? = null

    @SerializedName("FormulierID")
    var form: String? = null

    /**
     * Flag-like values use `Int?` with a default of 0. If the JSON omits the key, the value stays
     * 0; if the JSON sends an explicit null, Gson stores null, because the field is a boxed type.
     */
    @SerializedName("Selecteerbaar")
    var selectable: Int? = 0

    @SerializedName("Voortbrenging")
    open var boilerPosition: String? = null

    @SerializedName("Verbrandingskamer")
    open var bottom: String? = null

    /**
     * These two fields are non-null `Boolean`s, so a missing or null key leaves them at `false`
     * and callers never need a null check here.
     */
    @SerializedName("WatercirculatieOpen")
    open var circulationWater: Boolean = false

    @SerializedName("DampVerwarmingOpen")
    open var circulationFire: Boolean = false

    /**
     * This and the next property are single nested records parsed from JSON objects under their
     * keys. They stay null when the key is absent.
     */
    @SerializedName("CK")
    open var boilerPressure: BoilerPressure? = null

    @SerializedName("CT")
    open var boilerTemperature: BoilerTemperature? = null

    /**
     * The opening fields from here to `openingDimension` are free-text strings, including the
     * pressure and dimension values, so no numeric parsing or range check happens at this level.
     */
    @SerializedName("Controletoebehoren")
    open var openingCheck: String? = null

    @SerializedName("Waarop")
    open var openingPlace: String? = null

    @SerializedName("Type")
    open var openingType: String? = null

    @SerializedName("SpecificatieOpmerking")
    open var openingSpecification: String? = null

    @SerializedName("VandeFabrikant")
    open var openingManufacturer: String? = null

    @SerializedName("KGrens")
    open var openingMaxPressure: String? = null

    @SerializedName("Testdruk")
    open var openingTestpressure: String? = null

    @SerializedName("DiamInwendChebe")
    open var openingDimension: String? = null

    @SerializedName("DABOpgesteld")
    open var openingDAB: Int? = 0

    @SerializedName("PermissionVisibilityOpenings")
    open var permissionsVisibilityOpenings: String? = null

    @SerializedName("PermissionChecked")
    open var permissionsChecked: String? = null

    /**
     * Measurement values such as rotation speeds and drive and preheat powers and hours are
     * `Double?` defaulting to 0.0. As a result, 0.0 cannot tell an absent value apart from a real
     * zero.
     */
    @SerializedName("RelatiefRotatiesnelheid")
    open var relativeRotationSpeedMax: Double? = 0.0

    @SerializedName("AbsolutiefRotatiesnelheid")
    open var absoluteRotationSpeedMax: Double? = 0.0

    @SerializedName("PerFabrikant")
    open var driveSystemManufacturer: String? = null

    @SerializedName("PerType")
    open var driveSystemType: String? = null

    @SerializedName("PerljfkPkwGrens")
    open var driveSystemPower: Double? = 0.0

    @SerializedName("VoorVerwarmFabrikant")
    open var preheatSystemManufacturer: String? = null

    @SerializedName("VoorVerwarmType")
    open var preheatSystemType: String? = null

    @SerializedName("VoorVerwarmPeljfkw")
    open var preheatSystemPower: Double? = 0.0

    @SerializedName("VoorVerwarmSerieUur")
    open var preheatSystemHours: Double? = 0.0

    /**
     * The specification document fields are kept as strings, so a number or sheet with leading
     * zeros keeps its exact text.
     */
    @SerializedName("SpecificatiePapiereOpmerking")
    open var specificationDocumentsSubscription: String? = null

    @SerializedName("SpecificatiePapiereNummer")
    open var specificationDocumentsNumber: String? = null

    @SerializedName("SpecificatiePapiereBlad")
    open var specificationDocumentsSheet: String? = null

    /**
     * Start of the value/State/Remark triples: each checked item has an integer value, an integer
     * state and a free-text remark, each mapped to its own JSON key that shares a common prefix.
     */
    @SerializedName("AanwezigVerplicht")
    open var presentRequired: Int? = 0

    @SerializedName("AanwezigVerplichtStatus")
    open var presentRequiredState: Int? = 0

    @SerializedName("AanwezigVerplichtOpmerking")
    open var presentRequiredRemark: String? = null

    /**
     * `required`, `requiredState` and `present` are non-null `Int`s, so they compile to primitive
     * fields. Gson leaves a primitive untouched on a JSON null, so `{"Verplicht": null}` keeps
     * `required` at 0 instead of failing.
     */
    @SerializedName("Verplicht")
    var required: Int = 0

    @SerializedName("VerplichtStatus")
    var requiredState: Int = 0

    @SerializedName("VerplichtOpmerking")
    open var requiredRemark: String? = null

    @SerializedName("Aanwezig")
    var present: Int = 0

    /**
     * Unlike `present`, its state is nullable, so code reading `presentState` must handle null
     * even though `present` cannot be null.
     */
    @SerializedName("AanwezigStatus")
    open var presentState: Int? = 0

    @SerializedName("AanwezigOpmerking")
    var presentRemark: String? = null

    @SerializedName("BruMeetopeningen")
    open var bruMeasuringOpen: Int? = 0

    @SerializedName("BruMeetopeningenStatus")
    open var bruMeasuringOpenState: Int? = 0

    @SerializedName("BruMeetopeningenOpmerking")
    open var bruMeasuringOpenRemark: String? = null

    /**
     * Non-null like `required`. Its state is stored in the property named `bruState`, not in one
     * that follows the `...State` suffix pattern, so search by JSON key when matching these
     * fields.
     */
    @SerializedName("BruMeetopeningenUitzondering")
    var bruOpeningsDerogation: Int = 0

    @SerializedName("BruMeetopeningenUitzonderingStatus")
    open var bruState: Int? = 0

    @SerializedName("BruMeetopeningenUitzonderingOpmerking")
    open var bruOpeningsDerogationRemark: String? = null

    @SerializedName("BruMeetopeningenAanGasreinigingstoestel")
    open var bruOpeningGasCleaningDevice: Int? = 0

    @SerializedName("BruMeetopeningenAanGasreinigingstoestelStatus")
    open var bruOpeningGasCleaningDeviceState: Int? = 0

    @SerializedName("BruMeetopeningenAanGasreinigingstoestelOpmerking")
    open var bruOpeningGasCleaningDeviceRemark: String? = null

    /**
     * From here to the soot pipe fields, each item appears twice, once under a "required" key and
     * once under a "present" key. Both groups use the same value/State/Remark layout.
     */
    @SerializedName("VoedingspompVerplicht")
    open var feedPumpRequired: Int? = 0

    @SerializedName("VoedingspompVerplichtStatus")
    open var feedPumpRequiredState: Int? = 0

    @SerializedName("VoedingspompVerplichtOpmerking")
    open var feedPumpRequiredRemark: String? = null

    @SerializedName("VeiligheidskleppenVerplicht")
    open var safetyValvesRequired: Int? = 0

    @SerializedName("VeiligheidskleppenVerplichtStatus")
    open var safetyValvesRequiredState: Int? = 0

    @SerializedName("VeiligheidskleppenVerplichtOpmerking")
    open var safetyValvesRequiredRemark: String? = null

    @SerializedName("KleppenopbouwVerplicht")
    open var partsOfValvesRequired: Int? = 0

    @SerializedName("KleppenopbouwVerplichtStatus")
    open var partsOfValvesRequiredState: Int? = 0

    @SerializedName("KleppenopbouwVerplichtOpmerking")
    open var partsOfValvesRequiredRemark: String? = null

    @SerializedName("VoedingspompAanwezig")
    open var feedPump: Int? = 0

    @SerializedName("VoedingspompAanwezigStatus")
    open var feedPumpState: Int? = 0

    @SerializedName("VoedingspompAanwezigOpmerking")
    open var feedPumpRemark: String? = null

    @SerializedName("VeiligheidskleppenAanwezig")
    open var safetyValves: Int? = 0

    @SerializedName("VeiligheidskleppenAanwezigStatus")
    open var safetyValvesState: Int? = 0

    @SerializedName("VeiligheidskleppenAanwezigOpmerking")
    open var safetyValvesRemark: String? = null

    @SerializedName("KleppenopbouwAanwezig")
    open var partsOfValves: Int? = 0

    @SerializedName("KleppenopbouwAanwezigStatus")
    open var partsOfValvesState: Int? = 0

    @SerializedName("KleppenopbouwAanwezigOpmerking")
    open var partsOfValvesRemark: String? = null

    @SerializedName("VeiligheidskleppenPositie")
    open var safetyValvesPosition: Int? = 0

    @SerializedName("VeiligheidskleppenPositieStatus")
    open var safetyValvesPositionState: Int? = 0

    @SerializedName("VeiligheidskleppenPositieOpmerking")
    open var safetyValvesPositionRemark: String? = null

    @SerializedName("KleppenopbouwReekspijp")
    open var safetyValvesSootPipe: Int? = 0

    @SerializedName("KleppenopbouwReekspijpStatus")
    open var safetyValvesSootPipeState: Int? = 0

    @SerializedName("KleppenopbouwReekspijpOpmerking")
    open var safetyValvesSootPipeRemark: String? = null

    /**
     * Start of the nominal capacity block. After the usual triple, it adds a balance text, an
     * integer result, a person string and a `RealmInstant` timestamp, which stays null until set.
     */
    @SerializedName("NominaleCapaciteitTweeUur")
    open var ncTU: Int? = 0

    @SerializedName("NominaleCapaciteitTweeUurStatus")
    open var ncTUState: Int? = 0

    @SerializedName("NominaleCapaciteitTweeUurOpmerking")
    open var ncTURemark: String? = null

    @SerializedName("NominaleCapaciteitTweeUurTL")
    open var ncTUBalance: String? = null

    @SerializedName("NominaleCapaciteitTweeUurTLResultaat")
    open var ncTUBalanceResult: Int? = 0

    @SerializedName("NominaleCapaciteitTweeUurTLWie")
    open var ncTUBalancePerson: String? = null

    @SerializedName("NominaleCapaciteitTweeUurTLWanneer")
    open var ncTUBalanceDate: RealmInstant? = null

    /**
     * The capacity block repeats the nominal capacity layout field for field, including its own
     * person and `RealmInstant` date.
     */
    @SerializedName("CapaciteitReductieveil")
    open var capacityFlapWaterTubeBoiler: Int? = 0

    @SerializedName("CapaciteitReductieveilStatus")
    open var capacityFlapWaterTubeBoilerState: Int? = 0

    @SerializedName("CapaciteitReductieveilOpmerking")
    open var capacityFlapWaterTubeBoilerRemark: String? = null

    @SerializedName("CapaciteitReductieveilTL")
    open var capacityFlapWaterTubeBoilerBalance: String? = null

    @SerializedName("CapaciteitReductieveilTLResultaat")
    open var capacityFlapWaterTubeBoilerBalanceResult: Int? = 0

    @SerializedName("CapaciteitReductieveilTLWie")
    open var capacityFlapWaterTubeBoilerBalancePerson: String? = null

    @SerializedName("CapaciteitReductieveilTLWanneer")
    open var capacityFlapWaterTubeBoilerBalanceDate: RealmInstant? = null

    @SerializedName("NominaleCapaciteitOnthouden")
    open var nominalApacityIsReminded: Int? = 0

    @SerializedName("NominaleCapaciteitOnthoudenReden")
    open var nominalApacityIsRemindedReason: String? = null

    /**
     * The lifetime and pressure test fields pair an "apply for" integer with a "result" integer.
     * No state or remark fields go with them.
     */
    @SerializedName("LevensduurStookUurAanvraag")
    open var lifeTimeBoilerApplyFor: Int? = 0

    @SerializedName("LevensduurStookUurResultaat")
    open var lifeTimeBoilerApplyResult: Int? = 0

    @SerializedName("LevensduurVerzamelbuizenStookUurAanvraag")
    open var lifeTimeBoilerCollectorTubesApplyFor: Int? = 0

    @SerializedName("LevensduurVerzamelbuizenStookUurResultaat")
    open var lifeTimeBoilerCollectorTubesApplyResult: Int? = 0

    @SerializedName("DrukproefToestel")
    open var pressureTestBoiler: Int? = 0

    @SerializedName("DrukproefToestelAanvraag")
    open var pressureTestBoilerApplyFor: Int? = 0

    @SerializedName("DrukproefToestelResultaat")
    open var pressureTestBoilerApplyResult: Int? = 0

    @SerializedName("DrukproefOnderdelenAanvraag")
    open var pressureTestBoilerComponentsApplyFor: Int? = 0

    @SerializedName("DrukproefOnderdelenResultaat")
    open var pressureTestBoilerComponentsApplyResult: Int? = 0

    @SerializedName("DrukproefToestelUitvoering")
    open var pressureTestBoilerResult: Int? = 0

    @SerializedName("DrukproefOnderdelenUitvoering")
    open var pressureTestComponentsResult: Int? = 0

    @SerializedName("UltrasoonOnderzoekToestelAanvraag")
    open var ultraSoundTestApplyFor: Int? = 0

    @SerializedName("UltrasoonOnderzoekToestelResultaat")
    open var ultraSoundTestResult: Int? = 0

    /**
     * The last two scalar fields store integers with no state or remark counterpart.
     */
    @SerializedName("OwDoorstroomVolume")
    open var forceFlowVolume: Int? = 0

    @SerializedName("OwReglement")
    open var forceFlowRegime: Int? = 0

    var certificate: Certificate? = null

    var design: Design? = null

    var balance: Balance? = null

    @SerializedName("Inschrijvings")
    var subscription: Subscription? = null

    var lifeTime: LifeTime? = null

    /**
     * Every list starts as an empty unmanaged `realmListOf()`, so a JSON payload without the key
     * yields an empty list, not null, and callers can iterate without a null check.
     */
    @SerializedName("BruMeetopeningenDetails")
    open var openingDetails: RealmList<openingDetails> = realmListOf()

    @SerializedName("Opbouw")
    open var construction: RealmList<Construction> = realmListOf()

    /**
     * Holds the per-hour table rows for the nominal capacity block above. The next list does the
     * same for the capacity block.
     */
    @SerializedName("NominaleCapaciteitProefUurTabel")
    open var nominalCapacityTestUhr: RealmList<NominalCapacityTestUhr> = realmListOf()

    @SerializedName("CapaciteitReductieveilProefUurWaterbuistoestelTabel")
    open var capacityFlapWaterTubeBoilerTestUhr: RealmList<CapacityFlapWaterTubeBoilerTestUhr> = realmListOf()

    /**
     * The document location and delivered documentation lists are separate collections with their
     * own element types.
     */
    @SerializedName("Documentelocaties")
    open var documents: RealmList<Documents> = realmListOf()

    @SerializedName("Aangeleverdedocumentatie")
    open var documentationDelivered: RealmList<documentationDelivered> = realmListOf()

    /**
     * The specification rows come from the JSON key "Specificatie". `specificationDocuments*`
     * above holds only the document reference fields, not these rows.
     */
    @SerializedName("Specificatie")
    open var specifications: RealmList<Specification> = realmListOf()

    var openingHistory: RealmList<OpeningHistory> = realmListOf()

    var balancingHistory: RealmList<BalancingHistory> = realmListOf()

    var lifeTimeBoilerHistory: RealmList<LifeTimeBoilerHistory> = realmListOf()

    /**
     * The gas cleaning device is a single nested record. Its past states sit in the separate
     * `gasCleanerDeviceHistory` list below.
     */
    @SerializedName("Gasreinigingstoestel")
    var gasCleanerDevice: GasCleanerDevice? = null

    var gasCleanerDeviceHistory: RealmList<GasCleanerDeviceHistory> = realmListOf()

    var labelingHistory: RealmList<LabelingHistory> = realmListOf()

    /**
     * Remarks live in their own list, apart from the per-item `...Remark` strings above.
     */
    var remarks: RealmList<Remarks> = realmListOf()

    @SerializedName("Energiebalansberekening")
    var energyBalance: EnergyBalance? = null

    @SerializedName("energyBalanceHistory")
    var energyBalanceHistory: RealmList<EnergyBalanceHistory> = realmListOf()

}
