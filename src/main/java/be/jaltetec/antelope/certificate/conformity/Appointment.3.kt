// Realm's internal helpers are called directly, the way generated Realm accessors call them.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.conformity

import com.google.gson.annotations.Expose

import io.realm.kotlin.internal.RealmObjectCompanion
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.internal.schema.createPropertyInfo
import io.realm.kotlin.schema.RealmClassKind
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmObject

import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1

/**
 * Each property lives in a plain backing field while the object is unmanaged, and in the Realm
 * once io_realm_kotlin_objectReference is set.
 */
public open class Appointment : RealmObject, RealmObjectInternal {
    /**
     * Gson only honours this when built with excludeFieldsWithoutExposeAnnotation; then completed
     * is neither written to nor read from JSON.
     */
    @Expose(serialize = false, deserialize = false)
    private var completed: Boolean = false

    /**
     * Null means the object is unmanaged, so setters only touch the backing field.
     */
    override var io_realm_kotlin_objectReference: RealmObjectReference<out BaseRealmObject>? = null

    public fun setCompleted(completed: Boolean) {
      val objectReference = io_realm_kotlin_objectReference
      // An unmanaged object just stores the value; nothing reaches the database.
      if (objectReference == null) {
        this.completed = completed
        return
      }
      val value: Any = completed
      objectReference.checkValid()
      val propertyKey = objectReference.propertyInfoOrThrow("completed").key
      val metadata = objectReference.metadata
      val primaryKey = metadata.primaryKeyProperty?.key
      // The primary key is "id", so this guard never fires for "completed"; it rejects writes only
      // when the key resolves to the primary key.
      if (primaryKey != null && propertyKey == primaryKey) {
        val name = metadata[primaryKey]!!.name
        throw IllegalArgumentException(
            "Cannot update primary key property '" + objectReference.className + "." + name + "'")
      }
      // Managed object: write the value through a transport matching its runtime type
      val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
      // value is always a boxed Boolean here, so only the else branch can match and the Boolean is
      // written with booleanTransport.
      when (value) {
        is String -> RealmObjectHelper.setValueTransportByKey(objectReference, propertyKey,
            allocator.stringTransport(value))
        is ByteArray -> RealmObjectHelper.setValueTransportByKey(objectReference, propertyKey,
            allocator.byteArrayTransport(value))
        is Long -> RealmObjectHelper.setValueTransportByKey(objectReference, propertyKey,
            allocator.longTransport(value))
        else -> RealmObjectHelper.setValueTransportByKey(objectReference, propertyKey,
            allocator.booleanTransport(completed))
      }
      // Frees the transport memory after the write.
      allocator.free()
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // A null other, or an instance of a subclass, never equals this.
      if (other?.javaClass != this.javaClass) return false

      other as Appointment

      // Equality uses these getters only; id, backInOperation, nextDiagnostic, nextControlAgreed
      // and agreeSuggestions are not compared.
      if (this.getNextPeriodicControl() != other.getNextPeriodicControl()) return false
      if (this.getNextCleanHeatSource() != other.getNextCleanHeatSource()) return false
      if (this.getNextCleanChimney() != other.getNextCleanChimney()) return false
      if (this.getNextPeriodicControlAgreed() != other.getNextPeriodicControlAgreed()) return false
      if (this.getLatestPossible() != other.getLatestPossible()) return false
      if (this.getMaintenance() != other.getMaintenance()) return false
      if (this.getNextPeriodicControlStart() != other.getNextPeriodicControlStart()) return false
      if (this.getNextPeriodicControlEnd() != other.getNextPeriodicControlEnd()) return false
      if (this.getNextMaintenance() != other.getNextMaintenance()) return false
      if (this.getNextDiagnosticStart() != other.getNextDiagnosticStart()) return false
      if (this.getNextDiagnosticEnd() != other.getNextDiagnosticEnd()) return false
      if (this.getSelectedMonth() != other.getSelectedMonth()) return false
      if (this.getCompleted() != other.getCompleted()) return false

      return true
    }

    public override fun hashCode(): Int {
      // A null value adds 0. For example, if the first eleven getters return null, result is still
      // 0 before selectedMonth; with selectedMonth = 3 it becomes 3.
      var result = getNextPeriodicControl()?.hashCode() ?: 0
      result = 31 * result + (getNextCleanHeatSource()?.hashCode() ?: 0)
      result = 31 * result + (getNextCleanChimney()?.hashCode() ?: 0)
      result = 31 * result + (getNextPeriodicControlAgreed()?.hashCode() ?: 0)
      result = 31 * result + (getLatestPossible()?.hashCode() ?: 0)
      result = 31 * result + (getMaintenance()?.hashCode() ?: 0)
      result = 31 * result + (getNextPeriodicControlStart()?.hashCode() ?: 0)
      result = 31 * result + (getNextPeriodicControlEnd()?.hashCode() ?: 0)
      result = 31 * result + (getNextMaintenance()?.hashCode() ?: 0)
      result = 31 * result + (getNextDiagnosticStart()?.hashCode() ?: 0)
      result = 31 * result + (getNextDiagnosticEnd()?.hashCode() ?: 0)
      // selectedMonth is a non-nullable INT in the schema, so it is added without a null check.
      result = 31 * result + getSelectedMonth()
      result = 31 * result + getCompleted().hashCode()
      result = 31 * result + super.hashCode()
      result = 31 * result + getId().hashCode()
      return result
    }

    /**
     * Realm builds the text from the object's state.
     */
    public override fun toString(): String = RealmObjectHelper.realmToString(this)

    public companion object : RealmObjectCompanion {
      override lateinit var `io_realm_kotlin_class`: KClass<Appointment>
        private set

      override lateinit var `io_realm_kotlin_className`: String
        private set

      override lateinit var `io_realm_kotlin_fields`: Map<String, Pair<KClass<*>, KMutableProperty1<RealmObject, Any?>>>
        private set

      override lateinit var `io_realm_kotlin_primaryKey`: KMutableProperty1<Appointment, Any?>
        private set

      override lateinit var `io_realm_kotlin_classKind`: RealmClassKind
        private set

      // Returns a fresh unmanaged instance with the field defaults.
      override fun `io_realm_kotlin_newInstance`(): Any = Appointment()

      // 18 is the number of properties listed below, so adding or removing a property means
      // changing it as well. "id" is named as the primary key.
      override fun `io_realm_kotlin_schema`(): RealmClassImpl = RealmClassImpl(
          ClassInfo.create("Appointment", "id", 18L, false, false),
          listOf(
            createPropertyInfo("id","", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null,
            "", false, true, false, false),
          createPropertyInfo("nextPeriodicControl","", PropertyType.RLM_PROPERTY_TYPE_TIMESTAMP,
            CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
          createPropertyInfo("nextCleanHeatSource","", PropertyType.RLM_PROPERTY_TYPE_TIMESTAMP,
            CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
          createPropertyInfo("nextCleanChimney","", PropertyType.RLM_PROPERTY_TYPE_TIMESTAMP,
            CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
          createPropertyInfo("nextPeriodicControlAgreed","", PropertyType.RLM_PROPERTY_TYPE_TIMESTAMP,
            CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
          createPropertyInfo("latestPossible","", PropertyType.RLM_PROPERTY_TYPE_TIMESTAMP,
            CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
          createPropertyInfo("backInOperation","", PropertyType.RLM_PROPERTY_TYPE_INT,
            CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
          createPropertyInfo("maintenance","", PropertyType.RLM_PROPERTY_TYPE_TIMESTAMP,
            CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
          createPropertyInfo("nextPeriodicControlStart","", PropertyType.RLM_PROPERTY_TYPE_TIMESTAMP,
            CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
          createPropertyInfo("nextPeriodicControlEnd","", PropertyType.RLM_PROPERTY_TYPE_TIMESTAMP,
            CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
          createPropertyInfo("nextMaintenance","", PropertyType.RLM_PROPERTY_TYPE_TIMESTAMP,
            CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
          createPropertyInfo("nextDiagnostic","", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE,
            null, "", false, false, false, false),
          createPropertyInfo("nextDiagnosticStart","", PropertyType.RLM_PROPERTY_TYPE_TIMESTAMP,
            CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
          createPropertyInfo("nextDiagnosticEnd","", PropertyType.RLM_PROPERTY_TYPE_TIMESTAMP,
            CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
          createPropertyInfo("selectedMonth","", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE,
            null, "", false, false, false, false),
          createPropertyInfo("nextControlAgreed","", PropertyType.RLM_PROPERTY_TYPE_TIMESTAMP,
            CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
          createPropertyInfo("agreeSuggestions","", PropertyType.RLM_PROPERTY_TYPE_BOOL,
            CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
          createPropertyInfo("completed","", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE,
            null, "", false, false, false, false)
          )
      )
    }
}
