/*
 * Holds one measurement reading with its unit string, and converts the value into pascal, bar,
 * mg/kWh or Celsius. Each converter picks a formula by matching the unit against MeasurementUnit
 * names and short spellings. It returns null when the value is missing or the unit matches no
 * branch. The pascal, bar and Celsius converters lowercase the unit first, so for them case does
 * not matter.
 */
package be.jaltetec.measurements.base

import be.jaltetec.core.extensions.multiply
import be.jaltetec.measurements.panda.MeasurementUnit
import be.jaltetec.measurements.utils.Fuel
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date
import java.util.Locale

data class MeasurementValue(
    var description: String? = null,
    val value: Double? = null,
    var timestamp: Date? = Date(),
    var unit: String? = null,
    val status: String? = null,
    var timeDifference: Long? = null,
    var id: String? = null,
    var unitId: String? = null,
) {
    /**
     * Multiplies by the number of pascals in one unit using BigDecimal, with no rounding; e.g. 2
     * bar gives 200000.0 and 1 psi gives 6894.76.
     */
    fun getValueAsPascal(): Double? {
        if(value==null)return value
        val l = unit?.lowercase(Locale.ENGLISH)
        return when(l){
            // Absolute and gauge psi get the same factor, and no atmospheric offset is added.
            MeasurementUnit.POUNDS_SQUARE_INCH_ABSOLUTE.toString().lowercase(), MeasurementUnit.POUNDS_SQUARE_INCH_GAUGE.toString().lowercase(), "psi" -> BigDecimal(value).multiply(
                BigDecimal(6894.76)).toDouble()
            MeasurementUnit.KILOPASCAL.toString().lowercase(), "kpa" -> BigDecimal(value).multiply(BigDecimal(1000)).toDouble()
            MeasurementUnit.HECTOPASCAL.toString().lowercase(), "hpa" -> BigDecimal(value).multiply(BigDecimal(100)).toDouble()
            MeasurementUnit.MILLIBAR.toString().lowercase(), "mbar" -> BigDecimal(value).multiply(BigDecimal(100)).toDouble()
            MeasurementUnit.BAR.toString().lowercase(), "bar" -> BigDecimal(value).multiply(BigDecimal(100000)).toDouble()
            MeasurementUnit.PASCAL.toString().lowercase(), "pa" -> value
            else->null
        }

    }

    /**
     * Divides by the number of units in one bar, rounding HALF_UP to scale decimals; e.g. 250 kPa
     * / 100 gives 2.5. A value already in bar is returned as is, without rounding.
     */
    fun getValueAsBar(scale: Int = 4): Double? {
        if(value==null)return value
        val l = unit?.lowercase(Locale.ENGLISH)
        return when(l){
            MeasurementUnit.POUNDS_SQUARE_INCH_ABSOLUTE.toString().lowercase(), MeasurementUnit.POUNDS_SQUARE_INCH_GAUGE.toString().lowercase(), "psi" -> BigDecimal(value).divide(
                BigDecimal(14.504), scale, RoundingMode.HALF_UP
                ).toDouble()
            MeasurementUnit.PASCAL.toString().lowercase(), "pa" -> BigDecimal(value).divide(
                BigDecimal("100000"), scale, RoundingMode.HALF_UP
            ).toDouble()
            MeasurementUnit.KILOPASCAL.toString().lowercase(), "kpa" -> BigDecimal(value).divide(BigDecimal("100"), scale, RoundingMode.HALF_UP). toDouble()
            // Millibar and hectopascal share the divisor 1000, since 1 hPa equals 1 mbar; e.g.
            // 1013 hPa gives 1.013.
            MeasurementUnit.MILLIBAR.toString().lowercase(), "mbar",  MeasurementUnit.HECTOPASCAL.toString().lowercase(), "hpa" -> BigDecimal(value).divide(BigDecimal("1000"), scale, RoundingMode.HALF_UP).toDouble()
            MeasurementUnit.BAR.toString().lowercase(), "bar" -> value
            else->null
        }

    }

    /**
     * Needs both a value and a fuel. A ppm value is multiplied by the fuel's emissionFactor
     * through the multiply extension.
     */
    fun getValueAsMgKWH(fuel: Fuel?, scale: Int = 4): Double? {
        if(value==null || fuel == null)
            return null
        // The unit is matched as given, without lowercasing, so the comparison is case-sensitive.
        return when(unit) {
            MeasurementUnit.PARTS_PER_MILLION.toString().lowercase(), "ppm" -> value.multiply(
                fuel.emissionFactor
            )
            MeasurementUnit.MILLIGRAMS_PER_KILOWATTS_HOUR.toString().lowercase(), "mg/kWh" ->  value
            else -> null
        }
    }

    fun getValueAsMgKWh(): Double? {
        return null
    }

    /**
     * Fahrenheit is converted as (value − 32) / 1.8, rounded HALF_UP to scale; e.g. 212 °F gives
     * 100.0. Kelvin only subtracts 273.15 and is not rounded.
     */
    fun getValueAsCelsius(scale: Int = 4): Double? {
        if(value==null)return value
        return when(unit?.lowercase(Locale.ENGLISH)){
            MeasurementUnit.FAHRENHEIT.toString().lowercase(), "° f", "°f", "f"-> BigDecimal(value).subtract(BigDecimal(32.0))
                .divide(BigDecimal(1.8), scale, RoundingMode.HALF_UP).toDouble()
            MeasurementUnit.CELSIUS.toString().lowercase(), "° c", "°c", "c"-> value
            MeasurementUnit.KELVIN.toString().lowercase(), "k"-> BigDecimal(value).subtract(
                BigDecimal(273.15)
            ).toDouble()
            else->null
        }

    }

    /**
     * Fixed string keys for measurement kinds and a unit label. Some differ from their constant
     * names; e.g. CO holds "CO_Dil".
     */
    companion object {
        const val O2 = "O2"
        const val CO2 = "CO2"
        const val CO = "CO_Dil"
        const val SOOT = "Soot_1"
        const val P_BURN = "PBurn"
        const val P_STAT = "PStat"
        const val P_DYN = "PDyn"
        const val P_DRAFT ="P_Draft"
        const val TEMP_AIR ="T_Air"
        const val TEMP_BOILER ="T_Boiler"
        const val TEMP_FLUE ="T_Flue"
        const val EFF_L ="Efficiency"
        const val EFF_H ="etaHS"
        const val TEMP_NETT ="NettoT"
        const val UNIT_MG_KWH = "UNIT_MG_KWH"
    }
}
