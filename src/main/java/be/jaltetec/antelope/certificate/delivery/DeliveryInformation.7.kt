// The accessors call Realm's internal object API directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.delivery

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.JvmMemAllocator
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.types.RealmObject

/**
 * Every property keeps a backing field that is used only while io_realm_kotlin_objectReference is
 * null; once the object is managed, reads and writes go to the Realm object by property key
 * instead.
 */
class DeliveryInformation() : RealmObject, RealmObjectInternal {
    /**
     * The JSON key "BoilerFuse" is only for Gson; the Realm lookup below uses the Kotlin name
     * "boilerFuse", so renaming the property changes the stored column name too.
     */
    @SerializedName("BoilerFuse")
    public var boilerFuse: Int = -1
        get() {
            // Unmanaged objects read the backing field, which stays -1 until something assigns it.
            val objectReference = io_realm_kotlin_objectReference ?: return field
            // Reads use the shared JvmMemAllocator; only writes create a tracking allocator that
            // has to be freed.
            val allocator: MemAllocator = JvmMemAllocator
            val key = objectReference.propertyInfoOrThrow("boilerFuse").key
            val realmValue = RealmInterop.realm_get_value(allocator, objectReference.objectPointer, key)
            // A stored null becomes null here, so the !! below throws NullPointerException instead
            // of falling back to the -1 default.
            val nonNullValue = if (realmValue.value.type == ValueType.RLM_TYPE_NULL.nativeValue) null else realmValue
            // Realm holds integers as Long and toInt keeps only the low 32 bits, so a stored
            // 4294967297 reads back as 1.
            return nonNullValue?.value?.integer?.toInt()!!
        }
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
                return
            }
            // Realm's integer transport takes a Long; every Int fits, so widening loses nothing.
            val longValue: Long = value.toLong()
            // A deleted or closed object fails here, before the key lookup or any write.
            objectReference.checkValid()
            val key = objectReference.propertyInfoOrThrow("boilerFuse").key
            val metadata = objectReference.metadata
            val primaryKey = metadata.primaryKeyProperty?.key
            // Writes to the primary key are refused. The class metadata decides which property
            // that is, so this applies to whichever property is declared as primary key.
            if (primaryKey != null && key == primaryKey) {
                val name = metadata.get(primaryKey)!!.name
                throw IllegalArgumentException("Cannot update primary key property '${objectReference.className}.$name'")
            }
            // A new tracking allocator is created for each write and owns the native memory behind
            // the transport value until free is called.
            val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
            when (val transportValue: Any = longValue) {
                is String -> RealmObjectHelper.setValueTransportByKey(objectReference, key, allocator.stringTransport(transportValue))
                is ByteArray -> RealmObjectHelper.setValueTransportByKey(objectReference, key, allocator.byteArrayTransport(transportValue))
                else -> RealmObjectHelper.setValueTransportByKey(objectReference, key, allocator.longTransport(longValue))
            }
            // The value has already been handed to Realm, so the transport memory can be released.
            allocator.free()
        }

    /**
     * Uses the same pattern as boilerFuse: the backing field while unmanaged, the Realm key
     * "boilerSwitch" once managed, and NullPointerException on a stored null.
     */
    @SerializedName("BoilerSwitch")
    public var boilerSwitch: Int = -1
        get() {
            val objectReference = io_realm_kotlin_objectReference ?: return field
            val allocator: MemAllocator = JvmMemAllocator
            val key = objectReference.propertyInfoOrThrow("boilerSwitch").key
            val realmValue = RealmInterop.realm_get_value(allocator, objectReference.objectPointer, key)
            val nonNullValue = if (realmValue.value.type == ValueType.RLM_TYPE_NULL.nativeValue) null else realmValue
            return nonNullValue?.value?.integer?.toInt()!!
        }
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
                return
            }
            val longValue: Long = value.toLong()
            objectReference.checkValid()
            val key = objectReference.propertyInfoOrThrow("boilerSwitch").key
            val metadata = objectReference.metadata
            val primaryKey = metadata.primaryKeyProperty?.key
            if (primaryKey != null && key == primaryKey) {
                val name = metadata.get(primaryKey)!!.name
                throw IllegalArgumentException("Cannot update primary key property '${objectReference.className}.$name'")
            }
            val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
            when (val transportValue: Any = longValue) {
                is String -> RealmObjectHelper.setValueTransportByKey(objectReference, key, allocator.stringTransport(transportValue))
                is ByteArray -> RealmObjectHelper.setValueTransportByKey(objectReference, key, allocator.byteArrayTransport(transportValue))
                else -> RealmObjectHelper.setValueTransportByKey(objectReference, key, allocator.longTransport(longValue))
            }
            allocator.free()
        }

    /**
     * Uses the same pattern as boilerFuse under the Realm key "safetyAqua".
     */
    @SerializedName("SafetyAqua")
    public var safetyAqua: Int = -1
        get() {
            val objectReference = io_realm_kotlin_objectReference ?: return field
            val allocator: MemAllocator = JvmMemAllocator
            val key = objectReference.propertyInfoOrThrow("safetyAqua").key
            val realmValue = RealmInterop.realm_get_value(allocator, objectReference.objectPointer, key)
            val nonNullValue = if (realmValue.value.type == ValueType.RLM_TYPE_NULL.nativeValue) null else realmValue
            return nonNullValue?.value?.integer?.toInt()!!
        }
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
                return
            }
            val longValue: Long = value.toLong()
            objectReference.checkValid()
            val key = objectReference.propertyInfoOrThrow("safetyAqua").key
            val metadata = objectReference.metadata
            val primaryKey = metadata.primaryKeyProperty?.key
            if (primaryKey != null && key == primaryKey) {
                val name = metadata.get(primaryKey)!!.name
                throw IllegalArgumentException("Cannot update primary key property '${objectReference.className}.$name'")
            }
            val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
            when (val transportValue: Any = longValue) {
                is String -> RealmObjectHelper.setValueTransportByKey(objectReference, key, allocator.stringTransport(transportValue))
                is ByteArray -> RealmObjectHelper.setValueTransportByKey(objectReference, key, allocator.byteArrayTransport(transportValue))
                else -> RealmObjectHelper.setValueTransportByKey(objectReference, key, allocator.longTransport(longValue))
            }
            allocator.free()
        }

    /**
     * Uses the same pattern as boilerFuse under the Realm key "safetyLights".
     */
    @SerializedName("SafetyLights")
    public var safetyLights: Int = -1
        get() {
            val objectReference = io_realm_kotlin_objectReference ?: return field
            val allocator: MemAllocator = JvmMemAllocator
            val key = objectReference.propertyInfoOrThrow("safetyLights").key
            val realmValue = RealmInterop.realm_get_value(allocator, objectReference.objectPointer, key)
            val nonNullValue = if (realmValue.value.type == ValueType.RLM_TYPE_NULL.nativeValue) null else realmValue
            return nonNullValue?.value?.integer?.toInt()!!
        }
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
                return
            }
            val longValue: Long = value.toLong()
            objectReference.checkValid()
            val key = objectReference.propertyInfoOrThrow("safetyLights").key
            val metadata = objectReference.metadata
            val primaryKey = metadata.primaryKeyProperty?.key
            if (primaryKey != null && key == primaryKey) {
                val name = metadata.get(primaryKey)!!.name
                throw IllegalArgumentException("Cannot update primary key property '${objectReference.className}.$name'")
            }
            val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
            when (val transportValue: Any = longValue) {
                is String -> RealmObjectHelper.setValueTransportByKey(objectReference, key, allocator.stringTransport(transportValue))
                is ByteArray -> RealmObjectHelper.setValueTransportByKey(objectReference, key, allocator.byteArrayTransport(transportValue))
                else -> RealmObjectHelper.setValueTransportByKey(objectReference, key, allocator.longTransport(longValue))
            }
            allocator.free()
        }

    /**
     * Uses the same pattern as boilerFuse under the Realm key "safetyGrounding".
     */
    @SerializedName("SafetyGrounding")
    public var safetyGrounding: Int = -1
        get() {
            val objectReference = io_realm_kotlin_objectReference ?: return field
            val allocator: MemAllocator = JvmMemAllocator
            val key = objectReference.propertyInfoOrThrow("safetyGrounding").key
            val realmValue = RealmInterop.realm_get_value(allocator, objectReference.objectPointer, key)
            val nonNullValue = if (realmValue.value.type == ValueType.RLM_TYPE_NULL.nativeValue) null else realmValue
            return nonNullValue?.value?.integer?.toInt()!!
        }
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
                return
            }
            val longValue: Long = value.toLong()
            objectReference.checkValid()
            val key = objectReference.propertyInfoOrThrow("safetyGrounding").key
            val metadata = objectReference.metadata
            val primaryKey = metadata.primaryKeyProperty?.key
            if (primaryKey != null && key == primaryKey) {
                val name = metadata.get(primaryKey)!!.name
                throw IllegalArgumentException("Cannot update primary key property '${objectReference.className}.$name'")
            }
            val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
            when (val transportValue: Any = longValue) {
                is String -> RealmObjectHelper.setValueTransportByKey(objectReference, key, allocator.stringTransport(transportValue))
                is ByteArray -> RealmObjectHelper.setValueTransportByKey(objectReference, key, allocator.byteArrayTransport(transportValue))
                else -> RealmObjectHelper.setValueTransportByKey(objectReference, key, allocator.longTransport(longValue))
            }
            allocator.free()
        }

    /**
     * Gson skips this field in both directions, so JSON never sets or emits it, and the private
     * setter leaves this class as the only writer.
     */
    @Expose(deserialize = false, serialize = false)
    public var completed: Boolean = false
        get() {
            val objectReference = io_realm_kotlin_objectReference ?: return field
            val allocator: MemAllocator = JvmMemAllocator
            val key = objectReference.propertyInfoOrThrow("completed").key
            val realmValue = RealmInterop.realm_get_value(allocator, objectReference.objectPointer, key)
            val nonNullValue = if (realmValue.value.type == ValueType.RLM_TYPE_NULL.nativeValue) null else realmValue
            // A stored null throws NullPointerException here rather than reading as false.
            return nonNullValue?.value?._boolean!!
        }
        /**
         * Uses the same write steps as the Int setters, but the Boolean goes straight into a
         * boolean transport with no widening.
         */
        private set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
                return
            }
            objectReference.checkValid()
            val key = objectReference.propertyInfoOrThrow("completed").key
            val metadata = objectReference.metadata
            val primaryKey = metadata.primaryKeyProperty?.key
            if (primaryKey != null && key == primaryKey) {
                val name = metadata.get(primaryKey)!!.name
                throw IllegalArgumentException("Cannot update primary key property '${objectReference.className}.$name'")
            }
            val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
            RealmObjectHelper.setValueTransportByKey(objectReference, key, allocator.booleanTransport(value))
            allocator.free()
        }

    /**
     * Realm sets this reference when the object becomes managed; null means every accessor above
     * works only on its backing field.
     */
    override var io_realm_kotlin_objectReference: RealmObjectReference<DeliveryInformation>? = null
}
