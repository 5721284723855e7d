/*
 * Turns a newline-separated, semicolon-delimited text dump into a Measurement. convertValues walks
 * each line and handles it by its field count. Two-field lines set this device's name, serial and
 * calibration date. Three-field lines map a numeric code to a named reading, and getValue builds
 * it using the unit symbol from getUnit. Line order matters: calibrationDate is read when each
 * reading is built, so readings that come before a 910 line carry the earlier, possibly null,
 * date.
 */
package be.jaltetec.measurements.mru

import be.jaltetec.core.extensions.toDate
import be.jaltetec.measurements.base.IMeasurementDevice
import be.jaltetec.measurements.base.Measurement
import be.jaltetec.measurements.base.MeasurementValue
import java.util.Date

class MRUDevice(override val rawValue: String) : IMeasurementDevice {

    /**
     * With an empty rawValue, the split yields one empty line with a single field, so
     * convertValues returns a measurement with no readings.
     */
    constructor() : this("")

    /**
     * These stay null until convertValues meets the matching code. If a code appears twice, the
     * last line wins.
     */
    override var name: String? = null
    override var serial: String? = null
    override var version: String? = null
    override var calibrationDate: Date? = null

    override fun convertValues(): Measurement {
        val sensorValues = mutableListOf<MeasurementValue>()

        // Each line is either "id;value" (device info) or "id;value;unitId" (measured value)
        rawValue.split("\n").forEach { sensorValue ->
            val sensorValueProps = sensorValue.split(";")

            // Lines with any other field count are ignored, including the empty line left after a
            // trailing newline.
            when (sensorValueProps.size)
            {
                2 -> {
                    // The id is not trimmed, so an id with surrounding spaces or one that is not
                    // numeric matches no branch and the line is dropped.
                    when (sensorValueProps[0].toIntOrNull())
                    {
                        902 -> name = sensorValueProps[1]
                        904 -> serial = sensorValueProps[1]
                        // The pattern is day.month.year with 24-hour time, for example "05.03.2021
                        // 14:30:00".
                        910 -> calibrationDate = sensorValueProps[1].toDate("dd.MM.yyyy HH:mm:ss")
                    }
                }
                3 -> {
                    when (sensorValueProps[0].toIntOrNull())
                    {
                        // For example, "20;3.5;1" calls getValue("3.5", "1", "O2"), which gives an
                        // O2 reading of 3.5 in "%". Codes not listed here are dropped.
                        20 -> { getValue(sensorValueProps[1], sensorValueProps[2], "O2")?.let { sensorValues.add(it) } }
                        22 -> { getValue(sensorValueProps[1], sensorValueProps[2], "CO2")?.let { sensorValues.add(it) } }
                        54 -> { getValue(sensorValueProps[1], sensorValueProps[2], "T_Flue")?.let { sensorValues.add(it) } }
                        56 -> { getValue(sensorValueProps[1], sensorValueProps[2], "T_Air")?.let { sensorValues.add(it) } }
                        58 -> { getValue(sensorValueProps[1], sensorValueProps[2], "P_Draft")?.let { sensorValues.add(it) } }
                        628 -> { getValue(sensorValueProps[1], sensorValueProps[2], "CO_Dil")?.let { sensorValues.add(it) } }
                        316 -> { getValue(sensorValueProps[1], sensorValueProps[2], "etaHS")?.let { sensorValues.add(it) } }
                        312 -> { getValue(sensorValueProps[1], sensorValueProps[2], "Efficiency")?.let { sensorValues.add(it) } }
                        328 -> { getValue(sensorValueProps[1], sensorValueProps[2], "T_Boiler")?.let { sensorValues.add(it) } }
                        330 -> { getValue(sensorValueProps[1], sensorValueProps[2], "Soot_1")?.let { sensorValues.add(it) } }
                        362 -> { getValue(sensorValueProps[1], sensorValueProps[2], "NettoT")?.let { sensorValues.add(it) } }
                        850 -> { getValue(sensorValueProps[1], sensorValueProps[2], "PStat")?.let { sensorValues.add(it) } }
                        852 -> { getValue(sensorValueProps[1], sensorValueProps[2], "PDyn")?.let { sensorValues.add(it) } }
                        854 -> { getValue(sensorValueProps[1], sensorValueProps[2], "PBurn")?.let { sensorValues.add(it) } }
                    }
                }
            }
        }

        // Readings keep their input order, and the device list holds only this instance.
        return Measurement(sensorValues, listOf(this))
    }

    /**
     * A value that does not parse becomes a null value, so the reading is kept rather than
     * dropped. Null is returned only if building the MeasurementValue throws. The same unit symbol
     * is passed as both the unit and unitId.
     */
    private fun getValue(value: String, unitId: String, measurementId: String): MeasurementValue? {
        return try {
            MeasurementValue(measurementId, value.toDoubleOrNull(), calibrationDate, getUnit(unitId), id = measurementId, unitId = getUnit(unitId))
        }
        catch (ex: Exception) {
            null
        }
    }

    /**
     * Maps a numeric unit code to its symbol. The code is trimmed first, so a trailing space or
     * "\r" still matches. For example, " 61" becomes "°C". Codes are grouped in bands by quantity.
     */
    private fun getUnit(unit :String): String? {
        return when(unit.trim().toIntOrNull()) {
            // Procent
            1 -> "%"
            // Codes in the gaps between bands, such as 6 to 9, fall through to null, which leaves
            // the reading without a unit.
            2 -> "‰"
            3 -> "ppm"
            4 -> "ppb"
            5 -> "ppm/‰"

            // Lengteshematen
            10 -> "mm"
            11 -> "cm"
            12 -> "in."
            13 -> "ft."
            14 -> "yd."
            15 -> "m"
            16 -> "km"
            17 -> "mi."

            // Gewichtsschema's
            30 -> "mg"
            31 -> "gr."
            32 -> "g"
            33 -> "oz."
            34 -> "lb."
            35 -> "kg"
            36 -> "tonn"

            // Tijdsschema
            50 -> "s"
            51 -> "min"
            52 -> "h"
            53 -> "d"

            // Temperatuureenheden
            60 -> "°K"
            61 -> "°C"
            62 -> "°F"
            63 -> "°R"

            // Drukschema
            70 -> "Pa"
            71 -> "mmH2O"
            72 -> "cmH2O"
            73 -> "hPa"
            74 -> "mbar"
            75 -> "Torr"
            76 -> "mmHg"
            77 -> "inH2O"
            78 -> "kPa"
            79 -> "inHg"
            80 -> "psi"
            81 -> "bar"
            82 -> "MPa"

            // Schema Oppervlakte
            90 -> "mm²"
            91 -> "cm²"
            92 -> "sq.in."
            93 -> "sq.ft."
            94 -> "m²"

            // Schema for Volume
            100 -> "cm³"
            101 -> "ml"
            102 -> "cu.in."
            103 -> "dm³"
            104 -> "l"
            105 -> "cu.ft."
            106 -> "m³"

            // Schema for Speed
            120 -> "km/h"
            121 -> "ft/s"
            122 -> "mph"
            123 -> "m/s"
            124 -> "U/min"

            // Schema for volume-air flow
            130 -> "l/h"
            131 -> "cfh"
            132 -> "m³/h"
            133 -> "l/min"
            134 -> "cfm"
            135 -> "m³/min"
            136 -> "l/s"
            137 -> "cfs"
            138 -> "m³/s"

            // Schema for Mass-Current
            150 -> "mg/s"
            151 -> "g/s"
            152 -> "kg/h"
            153 -> "kg/d"
            154 -> "t/d"

            // Schema for UnitId density
            170 -> "mg/m³"
            171 -> "mg/l"
            172 -> "g/m³"
            173 -> "g/l"
            174 -> "kg/m³"
            175 -> "oz/gal"
            176 -> "lb/ft³"

            // Scheme for calorific value
            190 -> "mg/kWh"
            191 -> "mg/MJ"
            // 192 is the highest mapped code; any larger or unknown code returns null.
            192 -> "MJ/M3"

            else -> null
        }
    }
}
