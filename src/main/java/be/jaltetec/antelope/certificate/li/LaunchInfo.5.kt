package be.jaltetec.antelope.certificate.li

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.types.RealmObject

// Unmanaged instances keep their values in the backing fields; managed instances
// read and write them through the Realm object reference.
open class LaunchInfo() : RealmObject, RealmObjectInternal {
    @SerializedName("RegelingWarmteafgifteNa")
    var heatReleaseRegulationComplied: Int = 0
        set(value) {
            val io_realm_kotlin_objectReference = getIo_realm_kotlin_objectReference()
            if (io_realm_kotlin_objectReference == null) {
                field = value
                return
            }
            // Realm keeps integer fields as Long, so the Int is widened on write and nothing lands
            // in the backing field.
            RealmObjectHelper.setValue(
                io_realm_kotlin_objectReference,
                "heatReleaseRegulationComplied",
                value.toLong()
            )
        }

    @SerializedName("VerminderdeRegimesVt")
    var reducedRegimesApplicable: Int = 0
        set(value) {
            val io_realm_kotlin_objectReference = getIo_realm_kotlin_objectReference()
            if (io_realm_kotlin_objectReference == null) {
                field = value
                return
            }
            RealmObjectHelper.setValue(
                io_realm_kotlin_objectReference,
                "reducedRegimesApplicable",
                value.toLong()
            )
        }
        get() {
            // A null reference means the object is unmanaged, so the backing field holds the
            // current value.
            val io_realm_kotlin_objectReference = getIo_realm_kotlin_objectReference()
                ?: return field
            // The stored Long is narrowed with toInt(), so a value outside Int range wraps:
            // 4294967301 (2^32 + 5) reads as 5. The !! throws if the field holds null.
            return RealmObjectHelper.getValue<Long>(
                io_realm_kotlin_objectReference,
                "reducedRegimesApplicable"
            )!!.toInt()
        }

    @SerializedName("VerminderdeRegimesNa")
    var reducedRegimesComplied: Int = 0
        set(value) {
            val io_realm_kotlin_objectReference = getIo_realm_kotlin_objectReference()
            if (io_realm_kotlin_objectReference == null) {
                field = value
                return
            }
            RealmObjectHelper.setValue(
                io_realm_kotlin_objectReference,
                "reducedRegimesComplied",
                value.toLong()
            )
        }
        get() {
            val io_realm_kotlin_objectReference = getIo_realm_kotlin_objectReference()
                ?: return field
            return RealmObjectHelper.getValue<Long>(
                io_realm_kotlin_objectReference,
                "reducedRegimesComplied"
            )!!.toInt()
        }

    @SerializedName("RegelingTempWaterVt")
    var temperatureRegulationApplicable: Int = 0
        set(value) {
            val io_realm_kotlin_objectReference = getIo_realm_kotlin_objectReference()
            if (io_realm_kotlin_objectReference == null) {
                field = value
                return
            }
            RealmObjectHelper.setValue(
                io_realm_kotlin_objectReference,
                "temperatureRegulationApplicable",
                value.toLong()
            )
        }
        get() {
            val io_realm_kotlin_objectReference = getIo_realm_kotlin_objectReference()
                ?: return field
            return RealmObjectHelper.getValue<Long>(
                io_realm_kotlin_objectReference,
                "temperatureRegulationApplicable"
            )!!.toInt()
        }

    @SerializedName("RegelingTempWaterNa")
    var temperatureRegulationComplied: Int = 0
        set(value) {
            val io_realm_kotlin_objectReference = getIo_realm_kotlin_objectReference()
            if (io_realm_kotlin_objectReference == null) {
                field = value
                return
            }
            RealmObjectHelper.setValue(
                io_realm_kotlin_objectReference,
                "temperatureRegulationComplied",
                value.toLong()
            )
        }
        get() {
            val io_realm_kotlin_objectReference = getIo_realm_kotlin_objectReference()
                ?: return field
            return RealmObjectHelper.getValue<Long>(
                io_realm_kotlin_objectReference,
                "temperatureRegulationComplied"
            )!!.toInt()
        }

    /**
     * This stays null until Realm manages the instance; every accessor checks it to choose between
     * the backing field and Realm.
     */
    private var io_realm_kotlin_objectReference: RealmObjectReference<LaunchInfo>? = null
}
