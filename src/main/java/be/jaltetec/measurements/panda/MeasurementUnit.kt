/*
 * Lists the units a reading can carry, with the JSON text Gson reads and writes for each, plus a
 * lookup of legacy identifiers.
 */
package be.jaltetec.measurements.panda

import com.google.gson.annotations.SerializedName

enum class MeasurementUnit {
    @SerializedName("pascal")
    PASCAL,

    @SerializedName("celsius")
    CELSIUS,

    @SerializedName("fahrenheit")
    FAHRENHEIT,

    @SerializedName("kelvin")
    KELVIN,

    @SerializedName("gram")
    GRAM,

    @SerializedName("kilogram")
    KILOGRAM,

    @SerializedName("milligram")
    MILLIGRAM,

    @SerializedName("microns")
    MICRONS,

    /**
     * MeasurementValue.convert gives the absolute and gauge forms one shared factor, so converting
     * between them keeps the number, rounded to scale, and changes only the unit.
     */
    @SerializedName("poundsSquareInchAbsolute")
    POUNDS_SQUARE_INCH_ABSOLUTE,

    @SerializedName("poundsSquareInchGauge")
    POUNDS_SQUARE_INCH_GAUGE,

    @SerializedName("deltaPerMinute")
    DELTA_PER_MINUTE,

    @SerializedName("britishThermalUnitsPerPound")
    BRITISH_THERMAL_UNITS_PER_POUND,

    @SerializedName("relativeHumidity")
    RELATIVE_HUMIDITY,

    @SerializedName("inchesOfWaterColumn")
    INCHES_OF_WATER_COLUMN,

    /**
     * UNKNOWN belongs to no conversion family, so MeasurementValue.convert throws
     * IllegalArgumentException when converting to it or from it.
     */
    @SerializedName("unknown")
    UNKNOWN,

    @SerializedName("kilopascal")
    KILOPASCAL,

    @SerializedName("megapascal")
    MEGAPASCAL,

    @SerializedName("bar")
    BAR,

    @SerializedName("torr")
    TORR,

    @SerializedName("partsPerMillion")
    PARTS_PER_MILLION,

    @SerializedName("milligramsPerKilowattsHour")
    MILLIGRAMS_PER_KILOWATTS_HOUR,

    @SerializedName("millimetersOfMercury")
    MILLIMETERS_OF_MERCURY,

    @SerializedName("inchesOfMercury")
    INCHES_OF_MERCURY,

    @SerializedName("newtonsPerSquareMeter")
    NEWTONS_PER_SQUARE_METER,

    @SerializedName("newtonsPerSquareCentimeter")
    NEWTONS_PER_SQUARE_CENTIMETER,

    @SerializedName("kilogramsPerSquareMeter")
    KILOGRAMS_PER_SQUARE_METER,

    @SerializedName("kilogramsPerSquareCentimeter")
    KILOGRAMS_PER_SQUARE_CENTIMETER,

    @SerializedName("dynesPerSquareCentimeter")
    DYNES_PER_SQUARE_CENTIMETER,

    @SerializedName("millibar")
    MILLIBAR,

    @SerializedName("micropascal")
    MICROPASCAL,

    @SerializedName("nanopascal")
    NANOPASCAL,

    @SerializedName("picopascal")
    PICOPASCAL,

    @SerializedName("terapascal")
    TERAPASCAL,

    @SerializedName("gigapascal")
    GIGAPASCAL,

    @SerializedName("petapascal")
    PETAPASCAL,

    @SerializedName("exapascal")
    EXAPASCAL,

    @SerializedName("hectopascal")
    HECTOPASCAL,

    @SerializedName("cubicFeetPerMinute")
    CUBIC_FEET_PER_MINUTE,

    /**
     * The JSON text ends in Hours while the constant ends in HOUR; serialized data must match the
     * string.
     */
    @SerializedName("cubicMetersPerHours")
    CUBIC_METERS_PER_HOUR,

    @SerializedName("litersPerSecond")
    LITERS_PER_SECOND,

    @SerializedName("gallonsPerMinute")
    GALLONS_PER_MINUTE,

    @SerializedName("tonsOfRefrigeration")
    TONS_OF_REFRIGERATION,

    @SerializedName("watts")
    WATTS,

    @SerializedName("kilowatts")
    KILOWATTS,

    @SerializedName("horsepower")
    HORSEPOWER,

    @SerializedName("volts")
    VOLTS,

    @SerializedName("amperes")
    AMPERES,

    @SerializedName("ohms")
    OHMS,

    @SerializedName("hertz")
    HERTZ,

    @SerializedName("joules")
    JOULES,

    @SerializedName("britishThermalUnits")
    BRITISH_THERMAL_UNITS,

    @SerializedName("thermalConductivity")
    THERMAL_CONDUCTIVITY,

    @SerializedName("specificHeatCapacity")
    SPECIFIC_HEAT_CAPACITY,

    @SerializedName("thermalResistance")
    THERMAL_RESISTANCE,

    @SerializedName("thermalDiffusivity")
    THERMAL_DIFFUSIVITY,

    @SerializedName("percent")
    PERCENT,

    @SerializedName("bacharach")
    BACHARACH,

    /**
     * This unit, METERS_OF_WATER, INCHES_OF_WATER_COLUMN and POUNDS_SQUARE_INCH have pressure
     * factors in MeasurementValue, but convert accepts them only as the source unit, never as the
     * target.
     */
    @SerializedName("millimetersOfWater")
    MILLIMETERS_OF_WATER,

    @SerializedName("metersOfWater")
    METERS_OF_WATER,

    @SerializedName("poundsSquareInch")
    POUNDS_SQUARE_INCH,

    @SerializedName("milligramsPerCubicMeters")
    MILLIGRAMS_PER_CUBIC_METERS,

    @SerializedName("milligramsPerMegaJoule")
    MILLIGRAMS_PER_MEGAJOULE;

    /**
     * Legacy identifier of this unit, or null if it has none.
     */
    fun toOldId(): String? {
        // Only MILLIGRAMS_PER_KILOWATTS_HOUR has a legacy id; every other unit returns null.
        return when (this) {
            MILLIGRAMS_PER_KILOWATTS_HOUR -> "UNIT_MG_KWH"
            else ->null
        }
    }
}
