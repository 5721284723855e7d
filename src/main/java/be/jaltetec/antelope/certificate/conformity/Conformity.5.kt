package be.jaltetec.antelope.certificate.conformity

import io.realm.kotlin.internal.RealmObjectCompanion
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.internal.schema.createPropertyInfo
import io.realm.kotlin.schema.RealmClassKind
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import kotlin.Pair
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1

// Realm object model for conformity records, with its companion metadata (class, fields,
// primary key and schema) and the object reference used by the Realm runtime.
public open class Conformity() : RealmObject, RealmObjectInternal {
    /**
     * This is the only property flagged as primary key in the schema, so two records with the same
     * id cannot both be stored. A new instance starts at 0, so unique ids must be assigned before
     * saving.
     */
    @PrimaryKey public var id: Int = 0
    /**
     * Int answers are non-nullable in both the class and the schema. An answer that was never set
     * reads back as 0.
     */
    public var voldoetGeheel: Int = 0
    /**
     * The schema marks every String? field as nullable, so a stored record may hold null even
     * though new instances start with an empty string. Readers must handle both null and "".
     */
    public var gebrekenOpmerking: String? = ""
    public var maatregelenOpmerking: String? = ""
    public var conformMaatregelenOpmerking: String? = ""
    public var andereOpmerking: String? = ""
    public var stappenplan: Int = 0
    public var veilig: Int = 0
    public var gebreken: Int = 0
    public var maatregelen: Int = 0
    public var opmerkingen: Int = 0
    public var controleVeiligheid: Int = 0
    public var controleVeiligheidOpmerking: String? = ""
    public var conformToestel: Int = 0
    public var conformAfvoer: Int = 0
    public var conformStookplaats: Int = 0
    public var conformInbreuken: Int = 0
    public var conformInbreukenOpmerkingen: String? = ""
    public var conformMaatregelen: Int = 0
    public var conformOpmerkingen: Int = 0
    public var conformAndereOpmerkingen: String? = ""    // Andere opmerkingen
    public var conformGlobaal: Int = 0                  // Is het toestel geheel of gedeeltelijk conform?
    public var installatieStopzetting: Int = 0          // Is een stopzetting van de installatie noodzakelijk?
    public var exigenceComplied: Int = 0
    public var exigenceCompliedNo: Int = 0
    public var exigenceCompliedYes: Int = 0
    public var shutdownProtocol: Int = 0
    public var deviceComplied: Int = 0
    public var deviceCompliedNo: String? = ""
    public var dateNextAction: Int = 0
    /**
     * Both timestamps are nullable in the schema and start as null. A record can exist without
     * either date.
     */
    public var dateControlMaintenance: RealmInstant? = null
    public var dateConformity: RealmInstant? = null
    public var attachmentsAnalysisResult: Int = 0
    public var attachmentsPartB: Int = 0
    public var completed: Boolean = false

    /**
     * The io_realm_kotlin_ members are the contract the Realm runtime reads to create, describe
     * and access this class. Their names and types must stay exactly as declared.
     */
    public companion object : RealmObjectCompanion {
        override val io_realm_kotlin_class: KClass<Conformity> = Conformity::class
        override val io_realm_kotlin_className: String =
          "Conformity"
        override val io_realm_kotlin_classKind: RealmClassKind = RealmClassKind.STANDARD

        /**
         * This relies on the no-argument constructor. Every property needs a default value for
         * this call to work.
         */
        override fun io_realm_kotlin_newInstance(): Any = Conformity()

        /**
         * The count passed to ClassInfo.create equals the 35 properties listed below, and "id" is
         * named here as the primary key. Adding or removing a field means updating this count,
         * this list, the fields map and the property declarations together.
         */
        override fun io_realm_kotlin_schema(): Any =
            RealmClassImpl(ClassInfo.create("Conformity", "id", 35L, false, false), listOf(
                createPropertyInfo("id", "", PropertyType.RLM_PROPERTY_TYPE_INT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, true, false, false),
                createPropertyInfo("voldoetGeheel", "", PropertyType.RLM_PROPERTY_TYPE_INT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("gebrekenOpmerking", "", PropertyType.RLM_PROPERTY_TYPE_STRING,
                    CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("maatregelenOpmerking", "", PropertyType.RLM_PROPERTY_TYPE_STRING,
                    CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("conformMaatregelenOpmerking", "", PropertyType.RLM_PROPERTY_TYPE_STRING,
                    CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("andereOpmerking", "", PropertyType.RLM_PROPERTY_TYPE_STRING,
                    CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("stappenplan", "", PropertyType.RLM_PROPERTY_TYPE_INT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("veilig", "", PropertyType.RLM_PROPERTY_TYPE_INT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("gebreken", "", PropertyType.RLM_PROPERTY_TYPE_INT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("maatregelen", "", PropertyType.RLM_PROPERTY_TYPE_INT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("opmerkingen", "", PropertyType.RLM_PROPERTY_TYPE_INT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("controleVeiligheid", "", PropertyType.RLM_PROPERTY_TYPE_INT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("controleVeiligheidOpmerking", "", PropertyType.RLM_PROPERTY_TYPE_STRING,
                    CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("conformToestel", "", PropertyType.RLM_PROPERTY_TYPE_INT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("conformAfvoer", "", PropertyType.RLM_PROPERTY_TYPE_INT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("conformStookplaats", "", PropertyType.RLM_PROPERTY_TYPE_INT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("conformInbreuken", "", PropertyType.RLM_PROPERTY_TYPE_INT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("conformInbreukenOpmerkingen", "", PropertyType.RLM_PROPERTY_TYPE_STRING,
                    CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("conformMaatregelen", "", PropertyType.RLM_PROPERTY_TYPE_INT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("conformOpmerkingen", "", PropertyType.RLM_PROPERTY_TYPE_INT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("conformAndereOpmerkingen", "", PropertyType.RLM_PROPERTY_TYPE_STRING,
                    CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("conformGlobaal", "", PropertyType.RLM_PROPERTY_TYPE_INT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("installatieStopzetting", "", PropertyType.RLM_PROPERTY_TYPE_INT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("exigenceComplied", "", PropertyType.RLM_PROPERTY_TYPE_INT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("exigenceCompliedNo", "", PropertyType.RLM_PROPERTY_TYPE_INT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("exigenceCompliedYes", "", PropertyType.RLM_PROPERTY_TYPE_INT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("shutdownProtocol", "", PropertyType.RLM_PROPERTY_TYPE_INT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("deviceComplied", "", PropertyType.RLM_PROPERTY_TYPE_INT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("deviceCompliedNo", "", PropertyType.RLM_PROPERTY_TYPE_STRING,
                    CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("dateNextAction", "", PropertyType.RLM_PROPERTY_TYPE_INT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("dateControlMaintenance", "", PropertyType.RLM_PROPERTY_TYPE_TIMESTAMP,
                    CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("dateConformity", "", PropertyType.RLM_PROPERTY_TYPE_TIMESTAMP,
                    CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
                createPropertyInfo("attachmentsAnalysisResult", "", PropertyType.RLM_PROPERTY_TYPE_INT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("attachmentsPartB", "", PropertyType.RLM_PROPERTY_TYPE_INT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("completed", "", PropertyType.RLM_PROPERTY_TYPE_BOOL,
                    CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false)
            ))

        /**
         * The values are built with a Conformity receiver and then cast to a RealmObject receiver.
         * The cast is unchecked, so a wrong type pairing will not fail here but only when the
         * runtime reads or writes that property. Nullable fields are listed under their non-null
         * class, for example String::class for gebrekenOpmerking.
         */
        @Suppress("UNCHECKED_CAST")
        override val io_realm_kotlin_fields: Map<String, Pair<KClass<*>,
            KMutableProperty1<RealmObject, Any?>>> = mapOf(
            "id" to (Int::class to Conformity::id),
            "voldoetGeheel" to (Int::class to Conformity::voldoetGeheel),
            "gebrekenOpmerking" to (String::class to
                Conformity::gebrekenOpmerking),
            "maatregelenOpmerking" to (String::class to
                Conformity::maatregelenOpmerking),
            "conformMaatregelenOpmerking" to (String::class to
                Conformity::conformMaatregelenOpmerking),
            "andereOpmerking" to (String::class to
                Conformity::andereOpmerking),
            "stappenplan" to (Int::class to Conformity::stappenplan),
            "veilig" to (Int::class to Conformity::veilig),
            "gebreken" to (Int::class to Conformity::gebreken),
            "maatregelen" to (Int::class to Conformity::maatregelen),
            "opmerkingen" to (Int::class to Conformity::opmerkingen),
            "controleVeiligheid" to (Int::class to
                Conformity::controleVeiligheid),
            "controleVeiligheidOpmerking" to (String::class to
                Conformity::controleVeiligheidOpmerking),
            "conformToestel" to (Int::class to Conformity::conformToestel),
            "conformAfvoer" to (Int::class to Conformity::conformAfvoer),
            "conformStookplaats" to (Int::class to
                Conformity::conformStookplaats),
            "conformInbreuken" to (Int::class to
                Conformity::conformInbreuken),
            "conformInbreukenOpmerkingen" to (String::class to
                Conformity::conformInbreukenOpmerkingen),
            "conformMaatregelen" to (Int::class to
                Conformity::conformMaatregelen),
            "conformOpmerkingen" to (Int::class to
                Conformity::conformOpmerkingen),
            "conformAndereOpmerkingen" to (String::class to
                Conformity::conformAndereOpmerkingen),
            "conformGlobaal" to (Int::class to Conformity::conformGlobaal),
            "installatieStopzetting" to (Int::class to
                Conformity::installatieStopzetting),
            "exigenceComplied" to (Int::class to
                Conformity::exigenceComplied),
            "exigenceCompliedNo" to (Int::class to
                Conformity::exigenceCompliedNo),
            "exigenceCompliedYes" to (Int::class to
                Conformity::exigenceCompliedYes),
            "shutdownProtocol" to (Int::class to
                Conformity::shutdownProtocol),
            "deviceComplied" to (Int::class to
                Conformity::deviceComplied),
            "deviceCompliedNo" to (String::class to
                Conformity::deviceCompliedNo),
            "dateNextAction" to (Int::class to
                Conformity::dateNextAction),
            "dateControlMaintenance" to (RealmInstant::class to
                Conformity::dateControlMaintenance),
            "dateConformity" to (RealmInstant::class to
                Conformity::dateConformity),
            "attachmentsAnalysisResult" to (Int::class to
                Conformity::attachmentsAnalysisResult),
            "attachmentsPartB" to (Int::class to
                Conformity::attachmentsPartB),
            "completed" to (Boolean::class to Conformity::completed)
            ) as Map<String, Pair<KClass<*>, KMutableProperty1<RealmObject, Any?>>>

        /**
         * This must point at the same property that the schema marks as the primary key. The cast
         * widens the value type to Any? so it fits the companion contract.
         */
        @Suppress("UNCHECKED_CAST")
        override val io_realm_kotlin_primaryKey: KMutableProperty1<Conformity,
            Any?> = Conformity::id as KMutableProperty1<Conformity, Any?>
    }

    /**
     * This stays null while the object is unmanaged, for example right after Conformity() or
     * io_realm_kotlin_newInstance(). Once set, it ties this instance to a stored record.
     */
    override var io_realm_kotlin_objectReference: RealmObjectReference<Conformity>? = null

    // True when none of the mandatory answers is missing.
    public fun isCompliantMandatory(): Boolean {
        val nbNulls = listOf(voldoetGeheel, stappenplan, veilig, gebreken, maatregelen, opmerkingen, controleVeiligheid,
            conformToestel,conformAfvoer,conformStookplaats,conformInbreuken,conformMaatregelen,conformOpmerkingen,
            conformGlobaal,installatieStopzetting,exigenceComplied,exigenceCompliedNo,exigenceCompliedYes,shutdownProtocol,
            deviceComplied,dateNextAction, attachmentsAnalysisResult, attachmentsPartB
        ).count{it == null}
        return (nbNulls == 0)
    }

    /**
     * The text comes from the Realm helper and not from a hand-written field list, so new
     * properties do not need to be added here.
     */
    override fun toString(): String = RealmObjectHelper.realmToString(this)
}
