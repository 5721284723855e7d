/*
 * Parses a text dump, split into records on carriage returns, into a Measurement. Each record
 * starts with a numeric code in its first three characters. convertValues reads the records in
 * order: header codes fill name, serial and calibrationDate, and value codes become
 * MeasurementValue entries. Two pieces of state carry from record to record: the measurement type
 * set by code 20 and the timestamp set by codes 23 and 22, so each value takes whatever came
 * before it. getValue splits a value into a unit code, resolved by getUnit, and a number.
 */
package be.jaltetec.measurements.wohler

import be.jaltetec.core.extensions.getDays
import be.jaltetec.core.extensions.getMonths
import be.jaltetec.core.extensions.getYears
import be.jaltetec.measurements.base.IMeasurementDevice
import be.jaltetec.measurements.base.Measurement
import be.jaltetec.measurements.base.MeasurementValue
import be.jaltetec.measurements.utils.Fuel
import java.util.Calendar
import java.util.Date

/**
 * Only rawValue is a constructor property, so equals and hashCode ignore the var fields, which
 * stay null until convertValues sets them.
 */
data class WohlerDevice(override val rawValue: String = "") : IMeasurementDevice {

    override var name: String?  = null

    override var serial: String? = null

    override var version: String? = null
    override var calibrationDate: Date? = null

    override fun convertValues(): Measurement {
        val values = mutableListOf<MeasurementValue>()
        // An empty text yields one empty record, which matches no code and gives an empty value
        // list.
        val lines = rawValue.split("\r")
        // Values read before any 23 or 22 record are stamped with the moment of parsing.
        var currentMeasurementTimeStamp = Date()
        // Stays null until a 20 record names a known type, and while it is null every type-gated
        // code is skipped.
        var currentWohlerMeasurement: WohlerMeasurement? = null
        // Two-digit codes carry a trailing space that trim removes, and three-digit codes such as
        // 101 fill the whole field.
        lines.forEach { line ->
            when (line.take(3).trim().toIntOrNull()) {
                11 -> {
                    // Index 3 is skipped, so the name is the text from index 4 on, with the brand
                    // in front.
                    name = "Wöhler ${line.substring(4, line.length)}"
                }
                12 -> {
                    serial = line.substring(4, line.length)
                }
                13 -> {
                    val cal = Calendar.getInstance()
                    // Characters 4–7 give the year, 8–9 the month and 10–11 the day, falling back
                    // to 1900, January and 1; the month is lowered by one because Calendar months
                    // count from zero. A record shorter than 12 characters throws, and the time of
                    // day stays at the parse moment.
                    cal.set(
                        line.substring(4, 8).toIntOrNull() ?: 1900,
                        (line.substring(8, 10).toIntOrNull() ?: 1) - 1,
                        line.substring(10, 12).toIntOrNull() ?: 1
                    )
                    calibrationDate = cal.time
                }
                20 -> {
                    // An unknown type number sets the type to null, which stops the gated codes
                    // until the next 20 record.
                    currentWohlerMeasurement =
                        WohlerMeasurement.values()
                            .find { it.value == line.substring(4, line.length).trim().toIntOrNull() }
                }
                23 -> {
                    val cal = Calendar.getInstance()
                    // Same layout as code 13; it replaces the whole timestamp, including the time
                    // of day, so a 22 record only lasts if it follows this one.
                    cal.set(
                        line.substring(4, 8).toIntOrNull() ?: 1900,
                        (line.substring(8, 10).toIntOrNull() ?: 1) - 1,
                        line.substring(10, 12).toIntOrNull() ?: 1
                    )
                    currentMeasurementTimeStamp = cal.time
                }
                22 -> {
                    // Applies the time of day to the current measurement date
                    val cal = Calendar.getInstance()
                    // Characters 4–5, 6–7 and 8–9 give hour, minute and second, each falling back
                    // to 1, on the date already held in the timestamp.
                    cal.set(
                        currentMeasurementTimeStamp.getYears(),
                        currentMeasurementTimeStamp.getMonths(),
                        currentMeasurementTimeStamp.getDays(),
                        line.substring(4, 6).toIntOrNull() ?: 1,
                        line.substring(6, 8).toIntOrNull() ?: 1,
                        line.substring(8, 10).toIntOrNull() ?: 1
                    )
                    currentMeasurementTimeStamp = cal.time
                }
                40 -> {
                    // Codes 40, 41 and 101 are kept only under the temperature type, and codes 50
                    // to 94 only under the combustion type.
                    if (currentWohlerMeasurement == WohlerMeasurement.TEMPERATURE_MEASUREMENT) {
                        // Passing everything from index 3 puts the unit marker first: "40
                        // M00121.5" gives unit code "001", which is °C, and the value 21.5.
                        val measurementValue = getValue(line.substring(3, line.length), "T_Air")

                        measurementValue?.let {
                            it.timestamp = currentMeasurementTimeStamp
                            values.add(it)
                        }
                    }
                }
                41 -> {
                    if (currentWohlerMeasurement == WohlerMeasurement.TEMPERATURE_MEASUREMENT) {
                        val measurementValue = getValue(line.substring(3, line.length), "T_Flue")

                        measurementValue?.let {
                            it.timestamp = currentMeasurementTimeStamp
                            values.add(it)
                        }
                    }
                }
                50 -> {
                    if (currentWohlerMeasurement == WohlerMeasurement.COMBUSTION_MEASUREMENT) {
                        val measurementValue = getValue(line.substring(3, line.length), "O2")

                        measurementValue?.let {
                            it.timestamp = currentMeasurementTimeStamp
                            values.add(it)
                        }
                    }
                }
                69 -> {
                    if (currentWohlerMeasurement == WohlerMeasurement.COMBUSTION_MEASUREMENT) {
                        val measurementValue = getValue(line.substring(3, line.length), "CO_Dil")

                        measurementValue?.let {
                            it.timestamp = currentMeasurementTimeStamp
                            values.add(it)
                        }
                    }
                }
                52 -> {
                    if (currentWohlerMeasurement == WohlerMeasurement.COMBUSTION_MEASUREMENT) {
                        val measurementValue = getValue(line.substring(3, line.length), "CO2")

                        measurementValue?.let {
                            it.timestamp = currentMeasurementTimeStamp
                            values.add(it)
                        }
                    }
                }
                80 -> {
                    if (currentWohlerMeasurement == WohlerMeasurement.COMBUSTION_MEASUREMENT) {
                        val measurementValue = getValue(line.substring(3, line.length), "P_Draft")

                        measurementValue?.let {
                            it.timestamp = currentMeasurementTimeStamp
                            values.add(it)
                        }
                    }
                }
                93 -> {
                    if (currentWohlerMeasurement == WohlerMeasurement.COMBUSTION_MEASUREMENT) {
                        val measurementValue = getValue(line.substring(3, line.length), "etaHS")

                        measurementValue?.let {
                            it.timestamp = currentMeasurementTimeStamp
                            values.add(it)
                        }
                    }
                }
                94 -> {
                    if (currentWohlerMeasurement == WohlerMeasurement.COMBUSTION_MEASUREMENT) {
                        val measurementValue = getValue(line.substring(3, line.length), "Efficiency")

                        measurementValue?.let {
                            it.timestamp = currentMeasurementTimeStamp
                            values.add(it)
                        }
                    }
                }
                101 -> {
                    if (currentWohlerMeasurement == WohlerMeasurement.TEMPERATURE_MEASUREMENT) {
                        val measurementValue = getValue(line.substring(3, line.length), "NettoT")

                        measurementValue?.let {
                            it.timestamp = currentMeasurementTimeStamp
                            values.add(it)
                        }
                    }
                }
                111 -> {
                    // Codes 111 and 116 are recorded under any measurement type, including none.
                    val measurementValue = getValue(line.substring(3, line.length), "T_Boiler")

                    measurementValue?.let {
                        it.timestamp = currentMeasurementTimeStamp
                        values.add(it)
                    }
                }
                116 -> {
                    val measurementValue = getValue(line.substring(3, line.length), "Soot_1")

                    measurementValue?.let {
                        it.timestamp = currentMeasurementTimeStamp
                        values.add(it)
                    }
                }
            }
        }

        // Values stay in record order, and this device is the only device in the result.
        return Measurement(values, listOf(this))
    }

    /**
     * The caller drops the record when this returns null, which happens when the text does not
     * start with 'M'. An empty remainder throws, as in a record holding only a three-digit code. A
     * number that fails to parse still gives an entry, with a null value.
     */
    private fun getValue(line: String, measurementId: String): MeasurementValue? {
        if(line.first()!='M') return null
        val unitCode = line.substring(1, 4)
        val unit = getUnit(unitCode)
        return MeasurementValue(
            description = measurementId,
            value = line.substring(4, line.length).toDoubleOrNull(),
            unit = unit,
            id = measurementId,
            unitId = unit
        )
    }

    private fun getFuel(fuelId: String): Fuel? {
        return when (fuelId.trim().toIntOrNull()) {
            1 -> Fuel.OIL
            2 -> Fuel.GAS_G20_H
            else -> null
        }
    }

    /**
     * Surrounding blanks are trimmed, so "001" and " 1 " both give °C, and an unlisted code leaves
     * both unit and unitId null.
     */
    private fun getUnit(unitCode: String): String? {
        return when(unitCode.trim().toIntOrNull()) {
            1 -> "°C"
            2 -> "°F"
            3 -> "% of volume"
            4 -> "ppm"
            5 -> "mg"
            6 -> "mg/m3"
            7 -> "kg/kg"
            8 -> "kg/m3"
            9 -> "mbar"
            10 -> "hPa"
            11 -> "Pa"
            12 -> "psi"
            13 -> "mmH2O"
            14 -> "Inch WC"
            15 -> "bar"
            16 -> "mH2O"
            17 -> "mg/kWh"
            18 -> "%"
            19 -> "l/h"
            20 -> "m³/h"
            21 -> "kPa"
            22 -> "m/s"
            23 -> "l/s"
            24 -> "cfm"
            25 -> "ft/min"
            26 -> "Inch Hg"
            27 -> "m³/s"
            28 -> "ft/s"
            29 -> "l/(s*m²)"

            30 -> "l/min"
            31 -> "cm²"
            32 -> "m²"
            33 -> "mg/MJ"
            34 -> "sl"
            35 -> "m³"
            36 -> "s"
            37 -> "g/kWh"
            38 -> "g/GJ"
            39 -> "lbs/mmBTU"

            40 -> "kW"
            41 -> "W/(m² K)"
            42 -> "m"
            43 -> "l"
            44 -> "fF"
            45 -> "g"
            46 -> "kWh"
            47 -> "W/(m³/h)"
            48 -> "W/(m³/s)"
            49 -> "kW/(m³/s)"

            50 -> "g/m³"
            51 -> "gal/min (Imp.)"
            52 -> "gal/min (US)"
            53 -> "lbs/lb"
            54 -> "lbs/cft"
            55 -> "mV"
            else -> null
        }
    }
}
