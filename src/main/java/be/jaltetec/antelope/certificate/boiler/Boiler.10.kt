/*
 * Holds one boiler's inspection record as a persistent Realm object: a primary-key id, answers
 * stored mostly as Int codes or nullable text, links to Device and Fuel objects, a list of
 * Measurement objects, completion flags and timestamps. The class has no behaviour of its own;
 * Realm reads and writes it using both the field declarations and the schema that the companion
 * object returns. The companion builds a RealmClassImpl that names the class "Boiler" and its
 * primary key "id", gives a property count, and adds one createPropertyInfo entry per persisted
 * field with its name, storage type, collection kind, link target and flags. Any field that is
 * added, removed, renamed or retyped must change in the class body and in that schema list
 * together, and the count must be updated, or the declared schema and the object stop matching.
 */
package be.jaltetec.antelope.certificate.boiler

import be.jaltetec.antelope.certificate.fuel.Fuel
import be.jaltetec.antelope.certificate.measurement.Measurement
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.internal.RealmObjectCompanion
import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.PropertyInfo
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.internal.schema.createPropertyInfo
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

// Realm model of a boiler; its companion object builds the Realm schema for the class
// from the property definitions below.
open class Boiler : RealmObject {
    @PrimaryKey
    var id: Int = 0

    /**
     * The -1 default is unlike every other Int default in this class, which are 0, 1, 2 or 30. So
     * unless a caller writes -1 itself, -1 shows the field was never set. The schema stores it as
     * a non-nullable INT, so there is no null state to signal "unset" instead.
     */
    var boilerNumber: Int = -1

    //general information
    //INTERIOR, EXTERIOR, BUITEN, BINNEN //enum
    var installationNumber: Int = 0

    /**
     * Single link to a Device object. Its schema entry is an OBJECT property with Device as the
     * link target and the nullable flag true, matching the Device? type. Realm object links are
     * always nullable, so null here is the normal state for a boiler without this link, and
     * readers must handle it.
     */
    var toestel: Device? = null
    /**
     * Declared with the same type, default and schema flags as toestel. A Boiler can therefore
     * hold two separate Device links, each set or left null on its own, and code reading either
     * one must check for null.
     */
    var brander: Device? = null

    //Tab2

    //UNIT :
    //NA, LIMIET, ISOLATIE, I.S., RENDEMENT
    //N.A., LIMIT, INSUL, HRG, PERFORM. //enum
    var unit: Int = 0

    //Tab3

    //FUEL:
    //Aardgas Des - Beton Binnen, Aardgas Des - Niet Beton Binnen, Aardgas Des - Beton Buiten, Aardgas Des - Niet Beton Buiten
    //Gas Propylet - Beton Binnen, Gas Propylet - Niet Beton Binnen, Gas Propylet - Beton Buiten, Gas Propylet - Niet Beton Buiten
    var fuel: Fuel? = null

    //STOOKTOESTEL REEDS GEPLAATST OF NIEUW OP TE STELLEN:
    //Ja / Nee
    var stooktoestel: Int = 1

    //GASSOORT:
    //Aardgas, Gas Propylet
    var gasType: Int = 0

    //CONDENSATIETOESTEL:
    //Ja / Nee
    var condensatie: Int = 1

    //AANTAL TOESTELLEN:
    var aantalToestellen: Int = 0

    //VERWARMINGSSYSTEEM:
    //Gesloten, Open
    var verwarmingsSysteem: Int = 0

    //WARMTESYSTEEM:
    //Centrale verwarming, Warmwater systeem
    var warmteSysteem: Int = 0

    //WARMTEAFGIFTE:
    //Lucht, Water
    var warmteAfgifte: Int = 0

    //EXTRA INFORMATIE:
    var identification: String? = null
    /**
     * Kept as nullable text even though the trailing note says int. The schema entry is STRING
     * with nullable true, so any numeric use has to parse the text and cope with null, blank or
     * non-numeric values.
     */
    var numberOfMeasurements: String? = null //int
    /**
     * Nullable STRING in the schema that starts as null. Readers must treat null as the unanswered
     * state, since no empty-string default is set here.
     */
    var connectionType: String? = null //# braamfabrikant
    /**
     * Nullable text. The trailing note mentions both a choice and typed text, and the STRING
     * column stores whatever text the caller writes without checking which.
     */
    var sprinklerBrand: String? = null //combi of int/text
    /**
     * The schema keys this column by the exact field name "sproeierDebiet". Renaming the Kotlin
     * field means renaming that string in the companion too, or the object and the stored property
     * no longer line up.
     */
    var sproeierDebiet: String? = null //typeNoodle
    /**
     * Nullable STRING declared right after sproeierDebiet with the same schema flags. Like every
     * property here, its schema name must stay identical to the Kotlin field name.
     */
    var sproeierHoek: String? = null //typeSprinkler
    /**
     * Non-nullable BOOL in the schema with default false. It is a plain flag with no null state,
     * so a Boiler on which nobody has set it reads as false.
     */
    var stooktoestelCompleted: Boolean = false //check checkbox
    /**
     * Int code with default 0, stored as a non-nullable INT. Unlike the Boolean flag just above,
     * an Int can hold more than two states, and nothing in this class limits which values are
     * written.
     */
    var gasTrekOnderbreker: Int = 0
    /**
     * Free text that is nullable in both the Kotlin type and the schema. Null is the initial value
     * for every new Boiler.
     */
    var recommendationsEnergy: String? = null
    /**
     * Declared with the same nullable STRING schema entry as recommendationsEnergy. The two are
     * stored as independent columns, so setting one leaves the other unchanged.
     */
    var recommendationsOther: String? = null
    /**
     * Nullable text stored as STRING. It is the last of the free-text fields in this group before
     * the Int-coded answers resume.
     */
    var dischargeRemarks: String? = null

    //VOLDOET DE TOESTEL AAN DE DOELSTELLING / BRANDER VOOR VOLDOET AAN DE TOELAATBARE EMISSIEWAARDEN VAN 120MG/KWH?
    //Datum brussel
    var datumBrussel: Int = 30
    /**
     * Same type, default 30 and schema flags as datumBrussel just above. The two are separate INT
     * columns, so changing one default or value leaves the other at its own value.
     */
    var datumWallonie: Int = 30
    //Ja, Nee
    var voldoetLokaal: Int = 1

    // standaard: Niet gecontroleerd / Bestaat / Weggenomen
    var note: Int = 0
    /**
     * Nullable text declared right after the Int code note. The schema keeps the two in separate
     * columns, so clearing one does not clear the other.
     */
    var noteRemark: String? = null
    //Stooktoestelruimte
    //Verbranding
    var ventilatie: Int = 0
    /**
     * Int code defaulting to 0 and stored as a non-nullable INT, like ventilatie above it.
     */
    var amenee: Int = 0
    /**
     * Another non-nullable INT with default 0. As with all Int codes here, the class places no
     * limit on the values callers may store.
     */
    var dispositif: Int = 0
    /**
     * Nullable STRING, the only free-text field among the Int codes at the start of this block. It
     * starts as null.
     */
    var actionsRequired: String? = null
    /**
     * Non-nullable INT defaulting to 0. Its schema entry repeats the name exactly, so a rename
     * must touch both places.
     */
    var bruOpeningsPresent: Int = 0
    /**
     * Declared with the same INT type and default as bruOpeningsPresent. They are stored as two
     * separate columns, and nothing in this class ties one value to the other.
     */
    var bruOpeningsDerogation: Int = 0
    /**
     * Int code with default 0. The Kotlin name present is also the stored property name in the
     * schema list.
     */
    var present: Int = 0
    /**
     * Nullable text declared beside present. It stays null until a caller sets it.
     */
    var presentRemark: String? = null
    /**
     * Int code with default 0, stored as a non-nullable INT.
     */
    var required: Int = 0
    /**
     * Another non-nullable INT with default 0, declared between required and requiredRemark and
     * stored as its own column.
     */
    var requiredState: Int = 0
    /**
     * Nullable STRING, so new objects start with null here rather than empty text.
     */
    var requiredRemark: String? = null
    /**
     * BOOL flag defaulting to false, like stooktoestelCompleted. The schema marks it non-nullable,
     * so it always holds true or false.
     */
    var ventilatieMeetOpeningCompleted: Boolean = false
    //Rookgasafvoerkanaal
    var drukRookgasafvoerKanaal: Int = 0
    /**
     * Int code, default 0, non-nullable INT in the schema.
     */
    var zichtbaarOliespoor: Int = 0
    /**
     * Int code, default 0, stored like the other answers of this block.
     */
    var ongewensteCondens: Int = 0
    /**
     * Int code, default 0, non-nullable INT.
     */
    var hinderlijkeRook: Int = 0
    /**
     * Non-nullable INT with default 0. The class stores any Int written to it, and nothing in this
     * file enforces a rule on the answers.
     */
    var verluchting: Int = 0 //radio buttons annuleren na 3e antwoord
    /**
     * Int code with default 0, stored as a non-nullable INT.
     */
    var dichtheidRookgas: Int = 0
    /**
     * Last Int code of this block, default 0, non-nullable INT.
     */
    var dichtheidBrandstof: Int = 0
    /**
     * To-many link. The schema gives it OBJECT type with LIST collection type, Measurement as
     * target and nullable false. The list itself is never null, and the empty list from
     * realmListOf() means there are no measurements. On a managed Boiler the list is live, so
     * adding or removing items has to happen inside a Realm write transaction.
     */
    var measurements: RealmList<Measurement> = realmListOf()
    var remarksPresent: Int = 2 //radio buttons yes, no, cancel second
    /**
     * Nullable STRING declared after remarksPresent. The two are separate columns, so text can
     * remain here whatever value remarksPresent holds.
     */
    var remarks: String? = null
    /**
     * Defaults to 2, the same starting value as remarksPresent, fivePascal and the other Int
     * answers of this group. Stored as a non-nullable INT.
     */
    var powerModulation: Int = 2
    /**
     * Nullable text stored as its own STRING column next to powerModulation.
     */
    var powerRemark: String? = null
    /**
     * Int answer that starts at 2 like powerModulation. The name is spelled fivePascal in the
     * schema entry as well.
     */
    var fivePascal: Int = 2
    /**
     * Nullable STRING declared after fivePascal. It starts as null.
     */
    var fivePascalRemark: String? = null

    //Condensatie afvoer
    var drainageImpermeable: Int = 2
    /**
     * Nullable STRING following drainageImpermeable, whose Int default is 2.
     */
    var drainageRemark: String? = null
    //Regelbeveiliging
    var controlSafety: Int = 2
    /**
     * Nullable text. Its schema name is controlRemarks with a trailing s, while the neighbouring
     * remark fields use Remark, so any lookup by property name must use this exact spelling.
     */
    var controlRemarks: String? = null

    //Tab5
    //Brussel
    //Toename tot 2 warmteafgiftesystemen
    var extraCompleted: Boolean = false
    /**
     * Starts at 2 like the other Int answers in this block. Stored as a non-nullable INT.
     */
    var heatingWaterOrBoiler: Int = 2
    /**
     * Int answer with default 2, stored as a non-nullable INT.
     */
    var individualCollective: Int = 2
    /**
     * Int answer with default 2. It is declared before its free-text companion field below.
     */
    var dischargeChannelCombustionGasses: Int = 2
    /**
     * Unlike the other nullable strings here, which start as null, this one starts as empty text.
     * A new Boiler therefore stores an empty value, not null, so a check for "not filled in" has
     * to treat both null and empty as unset.
     */
    var dischargeChannelCombustionGassesOther: String? = ""
    /**
     * Kept as nullable text rather than a number, so any count must be parsed from the stored
     * string, and a null or non-numeric value must be handled.
     */
    var numberBuildings: String? = null
    /**
     * Nullable Int that starts at 0 rather than null. The schema entry is INT with nullable true,
     * so both 0 and null can be stored and remain distinct values in the database.
     */
    var numberPEBUnits: Int? = 0
    /**
     * Optional date held as a nullable RealmInstant and stored as a TIMESTAMP column. It is null
     * until a value is set.
     */
    var dateBuildingPermit: RealmInstant? = null
    /**
     * BOOL flag with default false, stored as non-nullable.
     */
    var brusselsBoilerCompleted: Boolean = false
    /**
     * Nullable text, null on new objects.
     */
    var analysisReason: String? = null
    /**
     * Nullable STRING declared after analysisReason and stored as a separate column.
     */
    var analysisReasonOther: String? = null
    /**
     * Nullable text with its own STRING column.
     */
    var analysisRemark: String? = null
    /**
     * Nullable STRING declared after analysisRemark. Both start as null.
     */
    var analysisRemarkOther: String? = null
    /**
     * Int answer starting at 2, stored as a non-nullable INT.
     */
    var requirementsMet: Int = 2
    /**
     * Nullable text declared after requirementsMet. It is independent of that Int value in
     * storage.
     */
    var requirementsMetReason: String? = null
    /**
     * Nullable TIMESTAMP that starts as null. RealmInstant stores epoch seconds plus nanoseconds,
     * so values converted from other time types keep at most nanosecond precision.
     */
    var startTime: RealmInstant? = null
    /**
     * Nullable TIMESTAMP like startTime. Nothing in this class requires it to be later than
     * startTime or set together with it, so a duration taken from the pair must handle a missing
     * or earlier stop.
     */
    var stopTime: RealmInstant? = null
    /**
     * Last persisted field and last schema entry: a BOOL defaulting to false.
     */
    var analysisCompleted: Boolean = false

    /**
     * The companion implements RealmObjectCompanion so Realm can ask the class for its schema
     * through io_realm_kotlin_schema.
     */
    companion object : RealmObjectCompanion {

        /**
         * Builds a new RealmClassImpl on every call from a fixed ClassInfo and a list of
         * PropertyInfo entries. Its declared return type is Any, while the value it builds is a
         * RealmClassImpl.
         */
        override fun io_realm_kotlin_schema(): Any {
            // ClassInfo.create gets the class name "Boiler", the primary key "id" and 78, which
            // equals the number of createPropertyInfo entries below. In each entry the arguments
            // are the name, an empty string, the storage type, the collection type, the link
            // target class or null, another empty string, and then four flags. The first flag is
            // true exactly for the nullable fields, and the second only for id. Adding a field
            // means adding an entry and raising 78 to match.
            return RealmClassImpl(ClassInfo.create("Boiler", "id", 78L, false, false),
                listOf<PropertyInfo>(
                    createPropertyInfo(
                        "boilerNumber",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_INT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "id",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_INT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        true,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "installationNumber",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_INT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "toestel",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_OBJECT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        Device::class,
                        "",
                        true,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "brander",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_OBJECT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        Device::class,
                        "",
                        true,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "unit",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_INT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "fuel",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_OBJECT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        Fuel::class,
                        "",
                        true,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "stooktoestel",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_INT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "gasType",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_INT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "condensatie",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_INT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "aantalToestellen",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_INT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "verwarmingsSysteem",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_INT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "warmteSysteem",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_INT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "warmteAfgifte",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_INT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "identification",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_STRING,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        true,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "numberOfMeasurements",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_STRING,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        true,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "connectionType",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_STRING,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        true,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "sprinklerBrand",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_STRING,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        true,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "sproeierDebiet",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_STRING,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        true,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "sproeierHoek",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_STRING,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        true,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "stooktoestelCompleted",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_BOOL,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "gasTrekOnderbreker",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_INT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "recommendationsEnergy",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_STRING,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        true,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "recommendationsOther",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_STRING,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        true,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "dischargeRemarks",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_STRING,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        true,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "datumBrussel",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_INT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "datumWallonie",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_INT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "voldoetLokaal",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_INT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "note",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_INT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "noteRemark",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_STRING,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        true,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "ventilatie",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_INT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "amenee",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_INT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "dispositif",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_INT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "actionsRequired",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_STRING,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        true,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "bruOpeningsPresent",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_INT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "bruOpeningsDerogation",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_INT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "present",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_INT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "presentRemark",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_STRING,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        true,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "required",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_INT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "requiredState",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_INT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "requiredRemark",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_STRING,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        true,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "ventilatieMeetOpeningCompleted",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_BOOL,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "drukRookgasafvoerKanaal",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_INT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "zichtbaarOliespoor",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_INT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "ongewensteCondens",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_INT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "hinderlijkeRook",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_INT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "verluchting",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_INT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "dichtheidRookgas",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_INT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "dichtheidBrandstof",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_INT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "measurements",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_OBJECT,
                        CollectionType.RLM_COLLECTION_TYPE_LIST,
                        Measurement::class,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "remarksPresent",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_INT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "remarks",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_STRING,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        true,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "powerModulation",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_INT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "powerRemark",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_STRING,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        true,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "fivePascal",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_INT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "fivePascalRemark",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_STRING,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        true,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "drainageImpermeable",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_INT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "drainageRemark",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_STRING,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        true,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "controlSafety",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_INT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "controlRemarks",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_STRING,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        true,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "extraCompleted",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_BOOL,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "heatingWaterOrBoiler",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_INT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "individualCollective",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_INT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "dischargeChannelCombustionGasses",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_INT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "dischargeChannelCombustionGassesOther",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_STRING,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        true,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "numberBuildings",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_STRING,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        true,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "numberPEBUnits",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_INT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        true,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "dateBuildingPermit",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_TIMESTAMP,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        true,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "brusselsBoilerCompleted",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_BOOL,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "analysisReason",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_STRING,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        true,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "analysisReasonOther",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_STRING,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        true,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "analysisRemark",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_STRING,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        true,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "analysisRemarkOther",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_STRING,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        true,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "requirementsMet",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_INT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "requirementsMetReason",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_STRING,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        true,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "startTime",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_TIMESTAMP,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        true,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "stopTime",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_TIMESTAMP,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        true,
                        false,
                        false,
                        false
                    ),
                    createPropertyInfo(
                        "analysisCompleted",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_BOOL,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        false,
                        false,
                        false
                    )
                )
            )
        }
    }
}
