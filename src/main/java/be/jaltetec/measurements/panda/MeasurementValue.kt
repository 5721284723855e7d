/*
 * Holds one reading, a nullable number with an id, a unit and an optional time, and converts it
 * between units of one family with BigDecimal arithmetic. convert chooses a helper from the target
 * unit, and each helper applies fixed formulas or a factor table, throwing
 * IllegalArgumentException when a unit falls outside it. The swapHighLowIds extensions relabel
 * plain PRESSURE and TEMPERATURE readings as LOW or HIGH by assigning id in place, matching
 * readings through equals.
 */
package be.jaltetec.measurements.panda

import com.google.gson.annotations.Expose
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date

/**
 * Measurement value.
 *
 * The value will be interpreted depending on the type and the unit.
 */
data class MeasurementValue(
        @Expose var value: Double?,

        @Expose var id: MeasurementValueId,

        @Expose var unit: MeasurementUnit,

        /** Time of the measurement */
        @Expose var mt: Date? = null
) {

    /**
     * Convert a measurement value to another unit.
     *
     * @param to the unit to convert to
     * @param scale the scale to use
     * @return the value
     */
    fun convert(to: MeasurementUnit, scale: kotlin.Int = 4): Double? {
        // A null value yields null before any unit check, and the inner return exits convert from
        // inside let. Only the target picks the helper, so a source from another family fails
        // inside that helper, e.g. CELSIUS to BAR throws from convertPressure.
        // MILLIMETERS_OF_WATER to PASCAL works, but the reverse throws here. NaN or infinite
        // values throw NumberFormatException from the BigDecimal constructor.
        return value?.let { value ->
            return when (to) {
                // Temperature
                MeasurementUnit.CELSIUS, MeasurementUnit.FAHRENHEIT, MeasurementUnit.KELVIN -> convertTemperature(value, unit, to, scale)

                // Pressure
                MeasurementUnit.PASCAL, MeasurementUnit.KILOPASCAL, MeasurementUnit.MEGAPASCAL,
                MeasurementUnit.BAR, MeasurementUnit.TORR, MeasurementUnit.MILLIMETERS_OF_MERCURY,
                MeasurementUnit.INCHES_OF_MERCURY,
                MeasurementUnit.POUNDS_SQUARE_INCH_ABSOLUTE, MeasurementUnit.POUNDS_SQUARE_INCH_GAUGE,
                MeasurementUnit.NEWTONS_PER_SQUARE_METER, MeasurementUnit.NEWTONS_PER_SQUARE_CENTIMETER,
                MeasurementUnit.KILOGRAMS_PER_SQUARE_METER, MeasurementUnit.KILOGRAMS_PER_SQUARE_CENTIMETER,
                MeasurementUnit.DYNES_PER_SQUARE_CENTIMETER, MeasurementUnit.MILLIBAR,
                MeasurementUnit.MICROPASCAL, MeasurementUnit.NANOPASCAL, MeasurementUnit.PICOPASCAL,
                MeasurementUnit.TERAPASCAL, MeasurementUnit.GIGAPASCAL, MeasurementUnit.PETAPASCAL,
                MeasurementUnit.EXAPASCAL -> convertPressure(value, unit, to, scale)

                // Mass
                MeasurementUnit.GRAM, MeasurementUnit.KILOGRAM, MeasurementUnit.MILLIGRAM -> convertMass(value, unit, to, scale)

                // Concentration
                MeasurementUnit.PARTS_PER_MILLION, MeasurementUnit.MILLIGRAMS_PER_CUBIC_METERS, MeasurementUnit.MILLIGRAMS_PER_MEGAJOULE, MeasurementUnit.MILLIGRAMS_PER_KILOWATTS_HOUR -> convertConcentration(value, unit, to, scale)

                else -> throw IllegalArgumentException("Cannot convert $unit to $to")
            }
        }
    }

    /**
     * Equal units return the value unrounded, and only the Fahrenheit-to-Celsius and
     * Fahrenheit-to-Kelvin paths round to scale. Example: 212 °F to Celsius is (212 − 32) / 1.8,
     * which rounds HALF_UP to 100.0000 at scale 4.
     */
    private fun convertTemperature(value: Double, from: MeasurementUnit, to: MeasurementUnit, scale: kotlin.Int): Double {
        return when (to) {
            MeasurementUnit.CELSIUS -> when (from) {
                MeasurementUnit.CELSIUS -> value
                MeasurementUnit.FAHRENHEIT -> BigDecimal(value).subtract(BigDecimal(32.0)).divide(BigDecimal(1.8), scale, RoundingMode.HALF_UP).toDouble()
                MeasurementUnit.KELVIN -> BigDecimal(value).subtract(BigDecimal(273.15)).toDouble()
                else -> throw IllegalArgumentException("Cannot convert $from to $to")
            }
            MeasurementUnit.FAHRENHEIT -> when (from) {
                MeasurementUnit.CELSIUS -> BigDecimal(value).multiply(BigDecimal(1.8)).add(BigDecimal(32.0)).toDouble()
                MeasurementUnit.FAHRENHEIT -> value
                MeasurementUnit.KELVIN -> BigDecimal(value).subtract(BigDecimal(273.15)).multiply(BigDecimal(1.8)).add(BigDecimal(32.0)).toDouble()
                else -> throw IllegalArgumentException("Cannot convert $from to $to")
            }
            MeasurementUnit.KELVIN -> when (from) {
                MeasurementUnit.CELSIUS -> BigDecimal(value).add(BigDecimal(273.15)).toDouble()
                // The division is rounded before 273.15 is added, so scale limits only the Celsius
                // part; 212 °F gives about 373.15.
                MeasurementUnit.FAHRENHEIT -> BigDecimal(value).subtract(BigDecimal(32.0)).multiply(BigDecimal(5)).divide(BigDecimal(9), scale, RoundingMode.HALF_UP).add(BigDecimal(273.15)).toDouble()
                MeasurementUnit.KELVIN -> value
                else -> throw IllegalArgumentException("Cannot convert $from to $to")
            }
            else -> throw IllegalArgumentException("Cannot convert $from to $to")
        }
    }

    /**
     * Factors are relative to PASCAL at 1.0; the result is value × fromFactor / toFactor rounded
     * HALF_UP to scale, even when from equals to. Example: 2 BAR to KILOPASCAL is 2 × 100000 /
     * 1000 = 200.0, while 1 PASCAL to EXAPASCAL rounds to 0.0 at scale 4.
     */
    private fun convertPressure(value: Double, from: MeasurementUnit, to: MeasurementUnit, scale: kotlin.Int): Double {
        val map = mapOf(
                MeasurementUnit.PASCAL to 1.0,
                MeasurementUnit.KILOPASCAL to 1_000.0,
                MeasurementUnit.MEGAPASCAL to 1_000_000.0,
                MeasurementUnit.BAR to 100_000.0,
                MeasurementUnit.TORR to 133.322,
                MeasurementUnit.MILLIMETERS_OF_MERCURY to 133.322,
                MeasurementUnit.INCHES_OF_MERCURY to 3_386.39,
                MeasurementUnit.POUNDS_SQUARE_INCH_ABSOLUTE to 6_894.76,
                MeasurementUnit.POUNDS_SQUARE_INCH_GAUGE to 6_894.76,
                MeasurementUnit.NEWTONS_PER_SQUARE_METER to 1.0,
                MeasurementUnit.NEWTONS_PER_SQUARE_CENTIMETER to 10_000.0,
                MeasurementUnit.KILOGRAMS_PER_SQUARE_METER to 9.80665,
                MeasurementUnit.KILOGRAMS_PER_SQUARE_CENTIMETER to 98_066.5,
                MeasurementUnit.DYNES_PER_SQUARE_CENTIMETER to 0.1,
                MeasurementUnit.MILLIBAR to 100.0,
                MeasurementUnit.MICROPASCAL to 0.000001,
                MeasurementUnit.NANOPASCAL to 0.000_000_001,
                MeasurementUnit.PICOPASCAL to 0.000_000_000_001,
                MeasurementUnit.TERAPASCAL to 1_000_000_000_000.0,
                MeasurementUnit.GIGAPASCAL to 1_000_000_000.0,
                MeasurementUnit.PETAPASCAL to 1_000_000_000_000_000.0,
                MeasurementUnit.EXAPASCAL to 1_000_000_000_000_000_000.0,
                MeasurementUnit.MILLIMETERS_OF_WATER to 9.80665,
                MeasurementUnit.METERS_OF_WATER to 9_806.65,
                MeasurementUnit.INCHES_OF_WATER_COLUMN to 249.09,
                MeasurementUnit.POUNDS_SQUARE_INCH to 6_894.76
        )

        val fromScale = map[from] ?: throw IllegalArgumentException("Cannot convert $from to $to")
        val toScale = map[to] ?: throw IllegalArgumentException("Cannot convert $from to $to")

        return BigDecimal(value).multiply(BigDecimal(fromScale))
                .divide(BigDecimal(toScale), scale, RoundingMode.HALF_UP).toDouble()
    }

    /**
     * Same ratio scheme with MILLIGRAMS_PER_KILOWATTS_HOUR at 1.0: 100 PARTS_PER_MILLION gives 100
     * × 1.76 / 1.0 = 176.0, and converting back divides by 1.76.
     */
    private fun convertConcentration(value: Double, from: MeasurementUnit, to: MeasurementUnit, scale: kotlin.Int): Double {
        val map = mapOf(
                MeasurementUnit.PARTS_PER_MILLION to 1.76,
                MeasurementUnit.MILLIGRAMS_PER_CUBIC_METERS to 0.857,
                MeasurementUnit.MILLIGRAMS_PER_MEGAJOULE to 3.6,
                MeasurementUnit.MILLIGRAMS_PER_KILOWATTS_HOUR to 1.0
        )

        val fromScale = map[from] ?: throw IllegalArgumentException("Cannot convert $from to $to")
        val toScale = map[to] ?: throw IllegalArgumentException("Cannot convert $from to $to")

        return BigDecimal(value).multiply(BigDecimal(fromScale))
                .divide(BigDecimal(toScale), scale, RoundingMode.HALF_UP).toDouble()
    }

    /**
     * Factors are in grams: 1500 MILLIGRAM to GRAM is 1500 × 0.001 / 1 = 1.5.
     */
    private fun convertMass(value: Double, from: MeasurementUnit, to: MeasurementUnit, scale: kotlin.Int): Double {
        val map = mapOf(
                MeasurementUnit.GRAM to 1.0,
                MeasurementUnit.KILOGRAM to 1_000.0,
                MeasurementUnit.MILLIGRAM to 0.001
        )

        val fromScale = map[from] ?: throw IllegalArgumentException("Cannot convert $from to $to")
        val toScale = map[to] ?: throw IllegalArgumentException("Cannot convert $from to $to")

        return BigDecimal(value).multiply(BigDecimal(fromScale))
                .divide(BigDecimal(toScale), scale, RoundingMode.HALF_UP).toDouble()
    }

    /**
     * Prints the enum constant name of unit, not its JSON text, and "-" for a null value.
     */
    override fun toString(): String {
        return "$id: ${value?.toString() ?: "-"} $unit"
    }

    /**
     * The Double? comparison follows IEEE rules, so a reading whose value is NaN equals only
     * itself. swapHighLowIds matches readings through this method.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MeasurementValue) return false

        if (value != other.value) return false
        if (id != other.id) return false
        if (unit != other.unit) return false
        if (mt != other.mt) return false

        return true
    }

    /**
     * id is part of the hash, so reassigning it, as swapHighLowIds does, changes the hash of a
     * reading.
     */
    override fun hashCode(): kotlin.Int {
        var result = value?.hashCode() ?: 0
        result = 31 * result + id.hashCode()
        result = 31 * result + unit.hashCode()
        result = 31 * result + (mt?.hashCode() ?: 0)
        return result
    }
}


// @JvmName is needed because otherwise Kotlin would complain they have the same JVM erasure

@JvmName("swapHighLowIdsInDeviceValues")
fun List<MeasurementDevice>.swapHighLowIds(): List<MeasurementDevice> {
  // Only the device list is copied; the readings stay the caller's objects and are relabeled in
  // place.
  val swappedList = toMutableList()

  // Runs only when at least two devices each hold a plain PRESSURE reading; one device with
  // several leaves them unchanged. Readings already marked LOW or HIGH are neither counted nor
  // ranked.
  if (this.count { it.measurementValues.count { it.id == MeasurementValueId.PRESSURE } >= 1 } >= 2) {
    // Ranked across all devices together; a null value counts as 0.0 and ties go to the first
    // reading in list order.
    val minimum =
        this.flatMap { it.measurementValues.filter { it.id == MeasurementValueId.PRESSURE } }
            .minByOrNull { it.value ?: 0.0 }
    val maximum =
        this.flatMap { it.measurementValues.filter { it.id == MeasurementValueId.PRESSURE } }
            .maxByOrNull { it.value ?: 0.0 }

    swappedList.forEach { device ->
      device.measurementValues.forEach { value ->
        if (value.id == MeasurementValueId.PRESSURE) {
          // minimum is tested first, and both minimum and maximum point at readings being
          // relabeled, so their ids change mid-loop. Example: 1, 2, 3 become LOW, PRESSURE, HIGH;
          // when all values are equal the first reading is both extremes, becomes LOW, and none
          // becomes HIGH.
          value.id =
              when (value) {
                minimum -> MeasurementValueId.PRESSURE_LOW
                maximum -> MeasurementValueId.PRESSURE_HIGH
                else -> MeasurementValueId.PRESSURE
              }
        }
      }
    }
  }

  // Same rules as the pressure pass, applied to TEMPERATURE readings independently.
  if (this.count { it.measurementValues.count { it.id == MeasurementValueId.TEMPERATURE } >= 1 } >=
      2) {
    val minimum =
        this.flatMap { it.measurementValues.filter { it.id == MeasurementValueId.TEMPERATURE } }
            .minByOrNull { it.value ?: 0.0 }
    val maximum =
        this.flatMap { it.measurementValues.filter { it.id == MeasurementValueId.TEMPERATURE } }
            .maxByOrNull { it.value ?: 0.0 }

    swappedList.forEach { device ->
      device.measurementValues.forEach { value ->
        if (value.id == MeasurementValueId.TEMPERATURE) {
          value.id =
              when (value) {
                minimum -> MeasurementValueId.TEMPERATURE_LOW
                maximum -> MeasurementValueId.TEMPERATURE_HIGH
                else -> MeasurementValueId.TEMPERATURE
              }
        }
      }
    }
  }

  return swappedList
}

/**
 * Same relabeling within one list, triggered once at least two readings carry the plain id; the
 * returned copy holds the caller's readings, now mutated.
 */
fun List<MeasurementValue>.swapHighLowIds(): List<MeasurementValue> {
  val swappedList = toMutableList()

  if (this.count { it.id == MeasurementValueId.PRESSURE } >= 2) {
    val minimum = this.filter { it.id == MeasurementValueId.PRESSURE }.minByOrNull { it.value ?: 0.0 }
    val maximum = this.filter { it.id == MeasurementValueId.PRESSURE }.maxByOrNull { it.value ?: 0.0 }

    // Each run relabels only the extremes of the still-plain readings, so a second run on 1, 2, 3,
    // 4 turns 2 into LOW and 3 into HIGH.
    swappedList.forEach { value ->
      if (value.id == MeasurementValueId.PRESSURE) {
        value.id =
            when (value) {
              minimum -> MeasurementValueId.PRESSURE_LOW
              maximum -> MeasurementValueId.PRESSURE_HIGH
              else -> MeasurementValueId.PRESSURE
            }
      }
    }
  }

  if (this.count { it.id == MeasurementValueId.TEMPERATURE } >= 2) {
    val minimum = this.filter { it.id == MeasurementValueId.TEMPERATURE }.minByOrNull { it.value ?: 0.0 }
    val maximum = this.filter { it.id == MeasurementValueId.TEMPERATURE }.maxByOrNull { it.value ?: 0.0 }

    swappedList.forEach { value ->
      if (value.id == MeasurementValueId.TEMPERATURE) {
        value.id =
            when (value) {
              minimum -> MeasurementValueId.TEMPERATURE_LOW
              maximum -> MeasurementValueId.TEMPERATURE_HIGH
              else -> MeasurementValueId.TEMPERATURE
            }
      }
    }
  }

  return swappedList
}
