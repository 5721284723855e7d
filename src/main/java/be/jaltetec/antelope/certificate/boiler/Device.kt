/*
 * Holds one heating device or burner record, stored through Realm and read or written by Gson
 * under Dutch JSON names, and checks it against region, fuel and heating-system rules. Most checks
 * come as an isXMandatory and isXCorrect pair. isComplete combines the brand, serial, model, year,
 * nameplate and output checks for a region code. The other pairs take fuel type, heating system
 * type or boiler count from the caller and are called on their own. Two @Ignore properties give
 * text and number views for input binding that write back into the stored fields.
 */
package be.jaltetec.antelope.certificate.boiler

import androidx.annotation.IntDef

import be.jaltetec.antelope.certificate.HeatingSystemType
import be.jaltetec.antelope.certificate.boiler.bxl.GasCategoryTypes
import be.jaltetec.antelope.certificate.fuel.BrusselsSubFuelTypes
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.antelope.utils.enums.YesNo
import be.jaltetec.antelope.utils.extensions.toDate
import be.jaltetec.core.extensions.addMonths
import be.jaltetec.core.extensions.isNotNullOrBlank
import be.jaltetec.core.extensions.isValid
import be.jaltetec.core.extensions.years

import com.google.gson.annotations.SerializedName

import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey

import java.util.Calendar
import java.util.Date

/**
 * The no-argument primary constructor lets Realm and Gson create instances; the secondary
 * constructor only sets type.
 */
class Device() : RealmObject {
    interface OnPropertyChangedListener {
        fun onChange()
    }

    @SerializedName("Type")
    var type: Int = DEVICE

    @SerializedName("Merk")
    var merk: String? = null

    @SerializedName("Model")
    var model: String? = null

    @SerializedName("Serienummer")
    var serieNummer: String? = null

    @SerializedName("Vermogen")
    var vermogen: String? = null

    @SerializedName("Bouwjaar")
    var bouwjaar: Int? = null

    // Numeric view on vermogen; writing it also updates vermogen
    @Ignore
    var brusselsVermogen: Double? = null
        get() = vermogen?.toDoubleOrNull()
        set(value) {
            // A null value is stored as an empty string, so isOutputCorrect then fails for "V" and
            // "W". Setting 12.5 stores "12.5", and the getter parses it back to 12.5; text that
            // does not parse reads as null.
            vermogen = value?.toString() ?: ""
            field = value
        }


    /**
     * The getter hides an out-of-range or null year as "", so 1850 shows blank. The setter skips
     * blank input, so clearing the field keeps the previous year. Text such as "abc" sets bouwjaar
     * to null.
     */
    @Ignore
    var bouwjaarBinding: String? = bouwjaar.toString()
        get() = (if (isValidConstructionYear()) bouwjaar.toString() else "")
        set(value) {
            if (value.isNotNullOrBlank()) {
                bouwjaar = value?.toIntOrNull()
            }
            field = value
        }

    @SerializedName("Eenheid")
    var eenheid: Int = 1

    @Ignore
    var listener: OnPropertyChangedListener? = null

    @PrimaryKey
    var id: Long = 0L

    constructor(@DeviceType type: Int) : this() {
        this.type = type
    }

    /**
     * Accepts 1900 through the current calendar year inclusive; a null bouwjaar returns false.
     */
    fun isValidConstructionYear(): Boolean {
           val acceptableConstructionYears = 1900..Calendar.getInstance().get(Calendar.YEAR)
            return acceptableConstructionYears.contains(bouwjaar ?: return false)
        }

    /**
     * Region "B" relaxes three rules. Brand is needed only for DEVICE, serial only when kenplaatje
     * equals YesNo.YES.value, and output is not needed. Model is always required.
     */
    fun isComplete(region: String?): Boolean {
        if (this.isBrandMandatory(region) && !this.isBrandCorrect() ||
            this.isSerialNumberMandatory(region) && !this.isSerialNumberCorrect() ||
            this.model.isNullOrBlank()
        ) return false
        // yearUnknown lets an invalid or missing year pass, but kenplaatje must have moved off its
        // -1 default.
        if ((!this.isValidConstructionYear() && !this.yearUnknown) ||
            this.kenplaatje < 0 ||
            this.isOutputMandatory(region) && !this.isOutputCorrect(region)
        ) return false

        return true
    }

    /**
     * Int fields defaulting to -1 act as "not chosen yet"; the Correct checks reject -1.
     */
    @SerializedName("WaakvlamV2")
    var pilotFlame: Int = -1

    @SerializedName("BouwjaarOnbekend")
    var yearUnknown = false

    @SerializedName("DebietCalorischV2")
    var debietCalorisch: Double? = null

    @SerializedName("DebietMaxV2")
    var debietMax: Double? = null

    @SerializedName("DebietMinV2")
    var debietMin: Double? = null

    @SerializedName("Identificatie")
    var identification: String? = null

    @SerializedName("Kenplaatje")
    var kenplaatje: Int = -1

    @SerializedName("GasCategory")
    var gasCategory: Int = -1

    @SerializedName("GasCategoryDescription")
    var gasCategoryDescription: String? = null

    @SerializedName("InDienst")
    var inUseSince: RealmInstant? = null

    @SerializedName("RecommendationGasH")
    var recommendationGasH: Int = -1

    //<editor-fold desc="Mandatory fields">
    fun isOutputMandatory(region: String?) = region != "B"

    /**
     * Any region other than "V" or "W", null included, passes regardless of vermogen.
     */
    fun isOutputCorrect(region: String?) = when (region) {
        "V" -> vermogen.isNotNullOrBlank()
        "W" -> vermogen.isNotNullOrBlank()
        else -> true
    }

    fun isBrandMandatory(region: String?) = if (region == "B") this.type == Device.DEVICE else true

    fun isBrandCorrect() = this.merk.isNotNullOrBlank()

    fun isSerialNumberMandatory(region: String?) = if (region == "B") this.kenplaatje == YesNo.YES.value else true

    fun isSerialNumberCorrect() = this.serieNummer.isNotNullOrBlank()
    
    fun isIdentificationCorrect() = identification.isNotNullOrBlank()

    /**
     * True only when inUseSince converts to a date that passes isValid; null gives false.
     */
    fun isInUseSinceMandatory() = inUseSince?.toDate()?.isValid() == true

    /**
     * A null date counts as year 0 and fails. Otherwise the year must be 1940 or later, and the
     * date must fall before now plus six months, so a date three months ahead passes.
     */
    fun isInUseSinceCorrect(): Boolean {
        if ((inUseSince?.toDate()?.years ?: 0) < 1940) return false
        val maxTime = Date().addMonths(6).time
        val deviceInUseTime = inUseSince?.toDate()?.time ?: 0L
        return deviceInUseTime < maxTime
    }

    /**
     * Uses the parsed vermogen, so blank or non-numeric output fails. For example, 120.0 fails
     * under TYPE_1 (at most 99) and passes under TYPE_2 or a null type.
     */
    fun isNominalPowerUsableCorrect(heatingSystemType: HeatingSystemType?): Boolean {
        val upperBound = when (heatingSystemType) {
            HeatingSystemType.TYPE_1 -> 99.0
            HeatingSystemType.TYPE_2 -> 1000000.0
            null -> 1000000.0
        }
        return when (this.brusselsVermogen ?: return false) {
            in 0.0..upperBound -> true
            else -> false
        }
    }

    fun isNominalPowerUsableMandatory() = true

    fun isNominalPowerCaloricMandatory() = this.debietCalorisch != null

    /**
     * A null flow maps to -1.0 and so fails; bounds are inclusive.
     */
    fun isNominalPowerCaloricCorrect() = when (debietCalorisch ?: -1.0) {
        in 0.0..1000000.0 -> true
        else -> false
    }

    /**
     * Required only for gas fuel with the natural-gas subtype; isGasCategoryMandatory uses the
     * same condition.
     */
    fun isRecommendationGasHMandatory(fuelType: Int?, fuelSubType: Int?): Boolean {
        if (fuelType == FuelTypes.GAS.value && fuelSubType == BrusselsSubFuelTypes.GAS_NATURAL.value) return true
        return false
    }

    /**
     * Accepts 1, 2 or 3 only.
     */
    fun isRecommendationGasHCorrect() = recommendationGasH in 1 until 4

    fun isGasCategoryMandatory(fuelType: Int?, fuelSubType: Int?): Boolean {
        if (fuelType == FuelTypes.GAS.value && fuelSubType == BrusselsSubFuelTypes.GAS_NATURAL.value) return true
        return false
    }

    fun isGasCategoryCorrect() = GasCategoryTypes.containedValues().contains(gasCategory)

    /**
     * A free-text description is required only when the category is OTHER.
     */
    fun isGasCategoryDescriptionMandatory() = gasCategory == GasCategoryTypes.OTHER.value

    fun isGasCategoryDescriptionCorrect() = gasCategoryDescription.isNotNullOrBlank()

    fun isIdentificationMandatory(boilerAmount: Int) = boilerAmount > 1
    //</editor-fold>
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class must match exactly, so a subclass instance never equals a Device.
        if (javaClass != other?.javaClass) return false

        other as Device

        // id and listener are not compared, so two records with different primary keys but the
        // same data are equal.
        if (type != other.type) return false
        if (kenplaatje != other.kenplaatje) return false
        if (merk != other.merk) return false
        if (model != other.model) return false
        if (serieNummer != other.serieNummer) return false
        if (vermogen != other.vermogen) return false
        if (bouwjaar != other.bouwjaar) return false
        if (eenheid != other.eenheid) return false
        if (pilotFlame != other.pilotFlame) return false
        if (inUseSince != other.inUseSince) return false
        if (recommendationGasH != other.recommendationGasH) return false
        if (gasCategory != other.gasCategory) return false
        if (gasCategoryDescription != other.gasCategoryDescription) return false
        if (identification != other.identification) return false
        if (debietCalorisch != other.debietCalorisch) return false
        if (debietMax != other.debietMax) return false
        if (debietMin != other.debietMin) return false
        return true
    }

    override fun hashCode(): Int {
        // Mixes only type through inUseSince. These fields are all compared in equals, so equal
        // devices still get equal hashes.
        var result = type
        result = 31 * result + kenplaatje
        result = 31 * result + (merk?.hashCode() ?: 0)
        result = 31 * result + (model?.hashCode() ?: 0)
        result = 31 * result + (serieNummer?.hashCode() ?: 0)
        result = 31 * result + (vermogen?.hashCode() ?: 0)
        result = 31 * result + (bouwjaar ?: 0)
        result = 31 * result + eenheid
        result = 31 * result + pilotFlame
        result = 31 * result + (inUseSince?.hashCode() ?: 0)
        return result
    }

    companion object {
        /**
         * Lint limits the constructor argument to DEVICE or BURNER.
         */
        @Retention(AnnotationRetention.RUNTIME)
        @IntDef(DEVICE, BURNER)
        annotation class DeviceType

        const val DEVICE = 1
        const val BURNER = 2
    }
}
