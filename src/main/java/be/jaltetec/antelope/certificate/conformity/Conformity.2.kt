@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.conformity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.realm.kotlin.internal.RealmObjectCompanion
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.JvmMemAllocator
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.schema.ClassMetadata
import io.realm.kotlin.internal.schema.PropertyMetadata
import io.realm.kotlin.schema.RealmClassKind
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject

import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1

/**
 * Each property lives in its Kotlin field while io_realm_kotlin_objectReference is null, and in
 * the Realm object once that reference is set, so reads and writes must always go through the
 * accessors.
 */
class Conformity : RealmObject, RealmObjectInternal {
    @SerializedName("AndereOpmerking")
    private var andereOpmerking: String? = null

    @SerializedName("BijlageAnalyseresultaten")
    private var attachmentsAnalysisResult: Int = 0

    @SerializedName("BijlageDeelB")
    private var attachmentsPartB: Int = 0

    @Expose(deserialize = false, serialize = false)
    private var completed: Boolean = false

    @SerializedName("ConformAndereOpmerkingen")
    private var conformAndereOpmerkingen: String? = null

    @SerializedName("ConformInbreukenOpmerking")
    private var conformInbreukenOpmerkingen: String? = null

    @SerializedName("ConformMaatregelenOpmerking")
    private var conformMaatregelenOpmerking: String? = null

    @SerializedName("ControleVeiligheidOpmerking")
    private var controleVeiligheidOpmerking: String? = null

    @SerializedName("DatumConformiteit")
    private var dateConformity: RealmInstant? = null

    @SerializedName("DatumControleOnderhoud")
    private var dateControlMaintenance: RealmInstant? = null

    @SerializedName("DatumVolgendeHandeling")
    private var dateNextAction: Int = 0

    @SerializedName("VoldoetToestel")
    private var deviceComplied: Int = 0

    @SerializedName("VoldoetToestelNee")
    private var deviceCompliedNo: String? = null

    @SerializedName("EisenNageleefd")
    private var exigenceComplied: Int = 0

    @SerializedName("EisenNageleefdNee")
    private var exigenceCompliedNo: Int = 0

    @SerializedName("EisenNageleefdJa")
    private var exigenceCompliedYes: Int = 0

    @SerializedName("GebrekenOpmerking")
    private var gebrekenOpmerking: String? = null

    private var id: Long = 0

    /**
     * A null value marks an unmanaged object; the accessors below branch on it.
     */
    override var `io_realm_kotlin_objectReference`: RealmObjectReference<Conformity>? = null

    @SerializedName("MaatregelenOpmerking")
    private var maatregelenOpmerking: String? = null

    @SerializedName("ProtocolStillegging")
    private var shutdownProtocol: Int = 0

    /**
     * This field and the Int fields below it default to -1, unlike the earlier Int fields, which
     * start at 0.
     */
    @SerializedName("VoldoetGeheel")
    private var voldoetGeheel: Int = -1

    @SerializedName("Stappenplan")
    private var stappenplan: Int = -1

    @SerializedName("Veilig")
    private var veilig: Int = -1

    @SerializedName("Gebreken")
    private var gebreken: Int = -1

    @SerializedName("Maatregelen")
    private var maatregelen: Int = -1

    @SerializedName("Opmerkingen")
    private var opmerkingen: Int = -1

    @SerializedName("ControleVeiligheid")
    private var controleVeiligheid: Int = -1

    @SerializedName("ConformToestel")
    private var conformToestel: Int = -1

    @SerializedName("ConformAfvoer")
    private var conformAfvoer: Int = -1

    @SerializedName("ConformStookplaats")
    private var conformStookplaats: Int = -1

    @SerializedName("ConformInbreuken")
    private var conformInbreuken: Int = -1

    @SerializedName("ConformMaatregelen")
    private var conformMaatregelen: Int = -1

    @SerializedName("ConformOpmerkingen")
    private var conformOpmerkingen: Int = -1

    @SerializedName("ConformGlobaal")
    private var conformGlobaal: Int = -1

    @SerializedName("InstallatieStopzetting")
    private var installatieStopzetting: Int = -1

    // Reads from the managed Realm object when attached, otherwise from the local field.
    fun getId(): Long {
        // An unmanaged object returns the local field without touching native memory.
        val objectReference = io_realm_kotlin_objectReference ?: return id
        val allocator: MemAllocator = JvmMemAllocator
        val key = objectReference.propertyInfoOrThrow("id").key
        val rawValue: realm_value_t = RealmInterop.realm_get_value(allocator, objectReference.objectPointer, key)
        val value: realm_value_t? = when (rawValue.type == ValueType.RLM_TYPE_NULL.nativeValue) {
            true -> null
            false -> rawValue
        }
        // A stored NULL makes longValue null, and the !! below then throws NullPointerException,
        // so the id column must always hold an integer.
        val longValue: Long? = if (value != null) RealmValue(value).value.integer else null
        return longValue!!
    }

    // Writes to the managed Realm object when attached, otherwise to the local field.
    fun setId(value: Long) {
        val objectReference = io_realm_kotlin_objectReference
        if (objectReference == null) {
            this.id = value
            return
        }
        val newValue: Any = value
        // Fails before any key lookup or write if the managed object is no longer valid.
        objectReference.checkValid()
        // propertyInfoOrThrow throws if "id" is not in the schema, so this string must match the
        // key in io_realm_kotlin_fields.
        val key = objectReference.propertyInfoOrThrow("id").key
        val metadata: ClassMetadata = objectReference.metadata
        val primaryKeyProperty: PropertyMetadata? = metadata.primaryKeyProperty
        val primaryKey: PropertyKey? = primaryKeyProperty?.key
        // The companion declares id as the primary key, so on a managed object this check always
        // throws; only an unmanaged object can change its id.
        if (primaryKey != null && key == primaryKey) {
            val name = metadata[primaryKey]!!.name
            throw IllegalArgumentException("Cannot update primary key property '" +
                    objectReference.className + "." + name + "'")
        }
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        // newValue is a boxed Long here, so the long transport branch is the one taken.
        when (newValue) {
            is String -> RealmObjectHelper.setValueTransportByKey(objectReference, key,
                allocator.stringTransport(newValue))
            is ByteArray -> RealmObjectHelper.setValueTransportByKey(objectReference, key,
                allocator.byteArrayTransport(newValue))
            else -> RealmObjectHelper.setValueTransportByKey(objectReference, key,
                allocator.longTransport(value))
        }
        // Releases the native buffers created for the transport once the value has been written.
        allocator.free()
    }

    // Realm related calls
    fun getVoldoetGeheel(): Int {
        val objectReference = io_realm_kotlin_objectReference ?: return voldoetGeheel
        val allocator: MemAllocator = JvmMemAllocator
        val key = objectReference.propertyInfoOrThrow("voldoetGeheel").key
        val rawValue: realm_value_t = RealmInterop.realm_get_value(allocator, objectReference.objectPointer, key)
        val value: realm_value_t? = when (rawValue.type == ValueType.RLM_TYPE_NULL.nativeValue) {
            true -> null
            false -> rawValue
        }
        val longValue: Long? = if (value != null) RealmValue(value).value.integer else null
        // Realm returns integers as Long; narrowing with toInt keeps every value set through
        // setVoldoetGeheel, e.g. -1 is stored as -1L and read back as -1.
        return longValue?.toInt()!!
    }

    fun setVoldoetGeheel(value: Int) {
        val objectReference = io_realm_kotlin_objectReference
        if (objectReference == null) {
            this.voldoetGeheel = value
            return
        }
        // Widened to Long because the value is written through the integer transport, which takes
        // a Long.
        val newValue: Any = value.toLong()
        objectReference.checkValid()
        val key = objectReference.propertyInfoOrThrow("voldoetGeheel").key
        val metadata: ClassMetadata = objectReference.metadata
        val primaryKeyProperty: PropertyMetadata? = metadata.primaryKeyProperty
        val primaryKey: PropertyKey? = primaryKeyProperty?.key
        if (primaryKey != null && key == primaryKey) {
            val name = metadata[primaryKey]!!.name
            throw IllegalArgumentException("Cannot update primary key property '" +
                    objectReference.className + "." + name + "'")
        }
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        when (newValue) {
            is String -> RealmObjectHelper.setValueTransportByKey(objectReference, key,
                allocator.stringTransport(newValue))
            is ByteArray -> RealmObjectHelper.setValueTransportByKey(objectReference, key,
                allocator.byteArrayTransport(newValue))
            else -> RealmObjectHelper.setValueTransportByKey(objectReference, key,
                allocator.longTransport(value.toLong()))
        }
        allocator.free()
    }

    /**
     * Realm uses this companion to map the class to its schema and to reach its properties by
     * name.
     */
    @Suppress("UNCHECKED_CAST")
    companion object : RealmObjectCompanion {
        override var `io_realm_kotlin_class`: KClass<Conformity> = Conformity::class

        /**
         * The schema class name; changing it points the object at a different stored class.
         */
        override var `io_realm_kotlin_className`: String = "Conformity"

        /**
         * Every key must equal the property name passed to propertyInfoOrThrow, and the KClass
         * must match the field type, e.g. Int for voldoetGeheel even though it is written as a
         * Long.
         */
        override var `io_realm_kotlin_fields`: Map<String, Pair<KClass<*>, KMutableProperty1<RealmObject, *>>> =
            mapOf<String, Pair<KClass<*>, KMutableProperty1<RealmObject, *>>>(
                "id" to Pair(Long::class, Conformity::id as KMutableProperty1<RealmObject, *>),
                "voldoetGeheel" to Pair(Int::class, Conformity::voldoetGeheel as KMutableProperty1<RealmObject, *>),
                "gebrekenOpmerking" to Pair(String::class, Conformity::gebrekenOpmerking as KMutableProperty1<RealmObject, *>),
                "maatregelenOpmerking" to Pair(String::class, Conformity::maatregelenOpmerking as KMutableProperty1<RealmObject, *>),
                "conformMaatregelenOpmerking" to Pair(String::class, Conformity::conformMaatregelenOpmerking as KMutableProperty1<RealmObject, *>),
                "andereOpmerking" to Pair(String::class, Conformity::andereOpmerking as KMutableProperty1<RealmObject, *>),
                "stappenplan" to Pair(Int::class, Conformity::stappenplan as KMutableProperty1<RealmObject, *>),
                "veilig" to Pair(Int::class, Conformity::veilig as KMutableProperty1<RealmObject, *>),
                "gebreken" to Pair(Int::class, Conformity::gebreken as KMutableProperty1<RealmObject, *>),
                "maatregelen" to Pair(Int::class, Conformity::maatregelen as KMutableProperty1<RealmObject, *>),
                "opmerkingen" to Pair(Int::class, Conformity::opmerkingen as KMutableProperty1<RealmObject, *>),
                "controleVeiligheid" to Pair(Int::class, Conformity::controleVeiligheid as KMutableProperty1<RealmObject, *>),
                "controleVeiligheidOpmerking" to Pair(String::class, Conformity::controleVeiligheidOpmerking as KMutableProperty1<RealmObject, *>),
                "conformToestel" to Pair(Int::class, Conformity::conformToestel as KMutableProperty1<RealmObject, *>),
                "conformAfvoer" to Pair(Int::class, Conformity::conformAfvoer as KMutableProperty1<RealmObject, *>),
                "conformStookplaats" to Pair(Int::class, Conformity::conformStookplaats as KMutableProperty1<RealmObject, *>),
                "conformInbreuken" to Pair(Int::class, Conformity::conformInbreuken as KMutableProperty1<RealmObject, *>),
                "conformInbreukenOpmerkingen" to Pair(String::class, Conformity::conformInbreukenOpmerkingen as KMutableProperty1<RealmObject, *>),
                "conformMaatregelen" to Pair(Int::class, Conformity::conformMaatregelen as KMutableProperty1<RealmObject, *>),
                "conformOpmerkingen" to Pair(Int::class, Conformity::conformOpmerkingen as KMutableProperty1<RealmObject, *>),
                "conformAndereOpmerkingen" to Pair(String::class, Conformity::conformAndereOpmerkingen as KMutableProperty1<RealmObject, *>),
                "conformGlobaal" to Pair(Int::class, Conformity::conformGlobaal as KMutableProperty1<RealmObject, *>),
                "installatieStopzetting" to Pair(Int::class, Conformity::installatieStopzetting as KMutableProperty1<RealmObject, *>),
                "exigenceComplied" to Pair(Int::class, Conformity::exigenceComplied as KMutableProperty1<RealmObject, *>),
                "exigenceCompliedNo" to Pair(Int::class, Conformity::exigenceCompliedNo as KMutableProperty1<RealmObject, *>),
                "exigenceCompliedYes" to Pair(Int::class, Conformity::exigenceCompliedYes as KMutableProperty1<RealmObject, *>),
                "shutdownProtocol" to Pair(Int::class, Conformity::shutdownProtocol as KMutableProperty1<RealmObject, *>),
                "deviceComplied" to Pair(Int::class, Conformity::deviceComplied as KMutableProperty1<RealmObject, *>),
                "deviceCompliedNo" to Pair(String::class, Conformity::deviceCompliedNo as KMutableProperty1<RealmObject, *>),
                "dateNextAction" to Pair(Int::class, Conformity::dateNextAction as KMutableProperty1<RealmObject, *>),
                "dateControlMaintenance" to Pair(RealmInstant::class, Conformity::dateControlMaintenance as KMutableProperty1<RealmObject, *>),
                "dateConformity" to Pair(RealmInstant::class, Conformity::dateConformity as KMutableProperty1<RealmObject, *>),
                "attachmentsAnalysisResult" to Pair(Int::class, Conformity::attachmentsAnalysisResult as KMutableProperty1<RealmObject, *>),
                "attachmentsPartB" to Pair(Int::class, Conformity::attachmentsPartB as KMutableProperty1<RealmObject, *>),
                "completed" to Pair(Boolean::class, Conformity::completed as KMutableProperty1<RealmObject, *>)
            )

        /**
         * Must name the same property that setId guards; a managed object refuses writes to it.
         */
        override var `io_realm_kotlin_primaryKey`: KMutableProperty1<Conformity, *> = Conformity::id

        override var `io_realm_kotlin_classKind`: RealmClassKind = RealmClassKind.STANDARD
    }
}
