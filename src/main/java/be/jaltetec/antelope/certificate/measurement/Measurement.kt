package be.jaltetec.antelope.certificate.measurement

import be.jaltetec.antelope.certificate.boiler.bxl.BrusselsExhaustTypes
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.UUID

/**
 * Realm model of one measurement of a boiler: the measured values, their limits (grens*, as text)
 * and whether each value lies within its limit (ok*).
 */
open class Measurement(
    var measurementNumber: Int,
    var meting: Int,
    var pre: Boolean,
    var title: String
) : RealmObject {

    @PrimaryKey
    var id: Long = 0

    // Marks a measurement for removal on the next save (OrderDao); not stored.
    @Ignore
    var delete: Boolean = false

    var order: Int = 0

    var preOrNot: String = ""

    var overgeslaan: Boolean = false

    var completed: Boolean = false

    var analysisCompleted: Boolean = false

    var datumMeting: RealmInstant? = null

    var startTime: String? = null

    var stopTime: String? = null

    var deviceIdentification: String? = null

    // The boiler's analysis answers, copied onto each measurement by the analysis screen.
    var numberMeasurements: String? = null

    var requirementsMet: Int = 0

    var requirementsMetReason: String? = null

    var analysisReason: String? = null

    var analysisReasonOther: String? = null

    var analysisRemark: String? = null

    var analysisRemarkOther: String? = null

    // Name, serial and version of the measuring device(s) a reading came from, ";"-separated.
    var naam: String? = null

    var serienummer: String? = null

    var versieNummer: String? = null

    /** Set once the technician chose to type the values in instead of reading a device. */
    var manueel: Boolean = false

    /** Stable key of this measurement in the screen's list (ids are 0 until saved); not stored. */
    @Ignore
    val uuid: String = UUID.randomUUID().toString()

    /** The values are typed in by hand, never over a device reading or a skipped measurement. */
    val editable: Boolean
        get() = manueel && !overgeslaan

    var sproeierMerk: String = ""

    var sproeierDebiet: String = ""

    var sproeierHoek: String = ""

    var co: Double? = null
    var grensCO: String? = null
    var okCO: Boolean = true

    var co2: Double? = null
    var grensCO2: String? = null
    var okCO2: Boolean = true

    var o2: Double? = null
    var grensO2: String? = null
    var okO2: Boolean = true

    var rendementLaag: Double? = null
    var rendementHoog: Double? = null
    var grensRendement: String? = null
    var okRendement: Boolean = true

    var nettoGasTemperatuur: Double? = null
    var grensNettoTemperatuur: String? = null
    var okNettoGas: Boolean = true

    var rookIndex: Double? = null
    var grensRookIndex: String? = null
    var okRookIndex: Boolean = true

    var drukSchoorsteen: Double? = null
    var ogDrukSchoorsteen: Double? = null
    var grensDrukSchoorsteen: String? = null
    var okDrukSchoorsteen: Boolean = true

    var rookgasTemperatuur: Double? = null
    var omgevingsTemperatuur: Double? = null
    var waterTemperatuur: Double? = null

    var gasDruk: Double? = null
    var gasDrukTeller: Double? = null
    var gasDrukBranderbed: Double? = null
    var pompDruk: Double? = null

    var sootOrAgglomeratesPresent: Int = -1

    constructor() : this(0, 0, false, "")

    /**
     * Whether [value] keeps its [limit], a comparison with a number such as "<= 150", ">= 8.5" or
     * "< 0". Null when there is no value or the limit can't be read; true without a limit.
     */
    fun isValueOK(value: Double?, limit: String?): Boolean? {
        if (value == null) return null
        if (limit.isNullOrBlank()) return true
        val match = Regex("^\\s*(<=|>=|<|>|=)?\\s*(-?\\d+(?:[.,]\\d+)?)\\s*$").find(limit) ?: return null
        val bound = match.groupValues[2].replace(',', '.').toDouble()
        return when (match.groupValues[1]) {
            "<=" -> value <= bound
            ">=" -> value >= bound
            "<" -> value < bound
            ">" -> value > bound
            else -> value == bound
        }
    }

    /** Sets the ok flags of the values that have a limit (the chimney draught's flag is the boiler's). */
    fun checkLimitValues() {
        okCO = isValueOK(co, grensCO) != false
        okCO2 = isValueOK(co2, grensCO2) != false
        okO2 = isValueOK(o2, grensO2) != false
        okRendement = isValueOK(rendementLaag, grensRendement) != false
        okNettoGas = isValueOK(nettoGasTemperatuur, grensNettoTemperatuur) != false
        okRookIndex = isValueOK(rookIndex, grensRookIndex) != false
    }

    /** Empties the measured values and the device they came from; the limits stay. */
    fun clear() {
        co = null; co2 = null; o2 = null
        rendementLaag = null; rendementHoog = null
        nettoGasTemperatuur = null; rookgasTemperatuur = null; omgevingsTemperatuur = null
        waterTemperatuur = null
        rookIndex = null; drukSchoorsteen = null; ogDrukSchoorsteen = null
        gasDruk = null; gasDrukTeller = null; gasDrukBranderbed = null; pompDruk = null
        datumMeting = null; startTime = null; stopTime = null
        naam = null; serienummer = null; versieNummer = null
        manueel = false; overgeslaan = false; completed = false
        okCO = true; okCO2 = true; okO2 = true; okRendement = true; okNettoGas = true; okRookIndex = true
    }

    //<editor-fold desc="Mandatory fields">
    /** Brussels checks the entry ranges of its fields; elsewhere a value is enough. */
    private fun isInRange(value: Double?, region: String?, max: Double): Boolean =
        value != null && (region != "B" || value in 0.0..max)

    /** Brussels and Flanders need CO2 or O2; Wallonia, with limits on both, needs both. */
    fun isCO2Mandatory(region: String?) = region == "W" || o2 == null

    fun isCO2Correct(region: String?) = isInRange(co2, region, 100.0)

    fun isO2Mandatory(region: String?) = region == "W" || co2 == null

    fun isO2Correct(region: String?) = isInRange(o2, region, 100.0)

    fun isCOMandatory() = true

    fun isCOCorrect(region: String?) = isInRange(co, region, 100000.0)

    /** The combustion efficiency on the lower heating value (Hi), [rendementLaag]. */
    fun isEfficiencyHiMandatory() = true

    fun isEfficiencyHiCorrect(region: String?) = isInRange(rendementLaag, region, 110.0)

    /** The chimney draught is measured on a Brussels natural-draught appliance (B1). */
    fun isExhaustPressureMandatory(region: String?, stooktoestel: Int?) =
        region == "B" && stooktoestel == BrusselsExhaustTypes.B_1.value

    fun isExhaustPressureCorrect(region: String?) = isInRange(drukSchoorsteen, region, 100.0)

    fun isTempGasMandatory(region: String?) = true

    fun isTempGasCorrect(region: String?) = isInRange(rookgasTemperatuur, region, 1000.0)

    fun isTempAmbientMandatory(region: String?) = true

    fun isTempAmbientCorrect(region: String?) = isInRange(omgevingsTemperatuur, region, 1000.0)

    fun isTempNettMandatory(region: String?) = true

    fun isTempNettCorrect(region: String?) = isInRange(nettoGasTemperatuur, region, 1000.0)

    /** The gas pressures are optional: a given one must lie in its range. */
    fun isGasPressureStagnationMandatory() = gasDrukTeller != null

    fun isGasPressureStagnationCorrect(region: String?) = isInRange(gasDrukTeller, region, 100.0)

    fun isGasPressureOperationMandatory() = gasDruk != null

    fun isGasPressureOperationCorrect(region: String?) = isInRange(gasDruk, region, 100.0)

    fun isGasPressureBurnerMandatory() = gasDrukBranderbed != null

    fun isGasPressureBurnerCorrect(region: String?) = isInRange(gasDrukBranderbed, region, 100.0)

    /** The smoke index (0 to 9) is measured on liquid fuel. */
    fun isSmokeIndexMandatory(fuelType: Int?) = fuelType == FuelTypes.LIQUID.value

    fun isSmokeIndexCorrect(region: String?) = rookIndex?.let { it in 0.0..9.0 } == true
    //</editor-fold>

    companion object {
        /**
         * Adds [count] measurements after those in [measurements], numbered on: the last at full
         * load (meting 2, "100%"), the first at the lowest load and any others in between. Outside
         * Brussels the partial loads get meting [start]; Brussels measures its lowest load (meting
         * start - 1) below the middle one (meting start), as the analysis screens read them.
         */
        fun addMeasurements(measurements: MutableList<Measurement>, region: String, start: Int, count: Int) {
            for (i in 0 until count) {
                val meting = when {
                    i == count - 1 -> 2
                    i == 0 && region == "B" -> start - 1
                    else -> start
                }
                val title = when {
                    meting == 2 -> "100%"
                    i == 0 -> "MIN"
                    else -> "MID"
                }
                measurements.add(Measurement(measurements.size + 1, meting, false, title))
            }
        }
    }
}
