/*
 * Parses a text dump of "code;value" lines, with an optional third unit field, into a Measurement.
 * convertValues walks the lines in order. Date, time and device identity lines are stored on the
 * object, and each recognised reading code becomes a MeasurementValue. Fahrenheit temperatures are
 * converted to Celsius and draft pressures are scaled to Pa. A reading's timestamp comes only from
 * the date and time lines seen before it, so those lines must come first for readings to carry a
 * date.
 */
package be.jaltetec.measurements.euroindex

import be.jaltetec.core.extensions.isNotNullOrBlank
import be.jaltetec.core.extensions.toDate
import be.jaltetec.measurements.base.IMeasurementDevice
import be.jaltetec.measurements.base.Measurement
import be.jaltetec.measurements.base.MeasurementValue
import java.util.Date

/**
 * Only rawValue takes part in the data-class equals, hashCode and copy, because the other
 * properties are declared in the body. The no-argument constructor gives empty text, for which
 * convertValues returns no values.
 */
data class EuroIndexDevice (override val rawValue: String) : IMeasurementDevice {
    constructor() : this("")

    override var calibrationDate: Date? = null
    override var version: String? = null
    override var serial: String? = null
    override var name: String? = null
    /**
     * These are filled by codes 1 and 2 and stay on the object between calls, so a later
     * convertValues call starts with the previous call's date and time.
     */
    private var dateString = ""
    private var timeString = ""

    /**
     * This is recomputed on every read and stays null until both parts are non-blank. For example,
     * "05.03.21" and "14:07:30" are joined as "05.03.21 14:07:30" and parsed with the day-first
     * pattern.
     */
    private val measurementDate: Date?
        get() {
            return if (dateString.isNotNullOrBlank() && timeString.isNotNullOrBlank())
                "$dateString $timeString".toDate("dd.MM.yy HH:mm:ss")
            else
                null
        }


    /**
     * Each readable line appends at most one value, in input order, so repeated codes give
     * repeated entries rather than replacing earlier ones.
     */
    override fun convertValues(): Measurement {

        val valuesList = arrayListOf<MeasurementValue>()

        // Only "\n" separates lines. A trailing "\r" ends up in the last field, which is removed
        // because every value is trimmed before use.
        for (line in rawValue.split("\n")) {
            val lineSplit = line.split(";")
            // The code field is not trimmed, so " 5" fails toIntOrNull and matches no branch. Any
            // non-numeric or unlisted code is silently ignored.
            if (lineSplit.size < 2 || lineSplit[0].isBlank() ) {
                continue
            }

            when  ( lineSplit[0].toIntOrNull()) {
                      1  -> {   //Date
                               dateString = lineSplit[1].trim()
                          }
                      2  -> {   //Time
                               timeString = lineSplit[1].trim()
                          }
                // All three soot codes are stored under the same "Soot_1" name with no unit.
                75, 76, 77 -> {    //Soot
                               val v = lineSplit[1].trim().toDoubleOrNull()
                               valuesList.add(MeasurementValue("Soot_1", v, measurementDate, null, id="Soot_1"))
                          }
                // The later toInt() cannot throw here because toIntOrNull already succeeded. For
                // example, code 6 with 212 gives (212 - 32) / 1.8 = 100.0 °C. An unparseable value
                // stays null.
                5, 6  -> {    //T_Flue, Celsius 5, Fahrenheit 6
                               var t = lineSplit[1].trim().toDoubleOrNull()
                               if (lineSplit[0].toInt() == 6)
                                   t = t?.let { (it - 32) / 1.8 }
                               valuesList.add(MeasurementValue("T_Flue", t, measurementDate, "° C", id = "T_Flue") )
                         }
                7, 8   -> {    //T_Air
                                var t = lineSplit[1].trim().toDoubleOrNull()
                                if (lineSplit[0].toInt() == 8)
                                    t = t?.let { (it - 32) / 1.8 }
                                valuesList.add(MeasurementValue("T_Air", t, measurementDate, "° C", id = "T_Air"))
                         }
                9, 10   ->    {  //NettoT
                                var t = lineSplit[1].trim().toDoubleOrNull()
                                if (lineSplit[0].toInt() == 10)
                                    t = t?.let { (it - 32) / 1.8 }
                                valuesList.add(MeasurementValue("NettoT", t, measurementDate, "° C", id = "NettoT"))
                         }
                // Code 11 is kept as read and every other code is multiplied into Pa. For example,
                // code 12 with 0.5 gives 50.0, and code 14 with 0.002 gives 200.0.
                11, 12, 13, 14, 15, 16, 17, 18, 19, 20 ->  { //P_Draft, converted to Pa
                                var pp = lineSplit[1].trim().toDoubleOrNull()
                                pp = when (lineSplit[0].toInt()) {
                                    13 -> pp?.times(1000.0)
                                    14 -> pp?.times(100000.0)
                                    15 -> pp?.times(9.81)
                                    16 -> pp?.times(9806.65)
                                    12 -> pp?.times(100.0)
                                    17 -> pp?.times(133.322)
                                    18 -> pp?.times(249.09)
                                    19 -> pp?.times(3386.389)
                                    20 -> pp?.times(6894.76)
                                    else -> pp
                                  }
                                valuesList.add(MeasurementValue("P_Draft", pp, measurementDate, unit = "Pa", id = "P_Draft"))
                           }
                // Codes 27 and 83 are scaled by 1.76, 28 by 0.857 and 30 by 3.6, while 29 and 132
                // pass unchanged. For example, code 27 with 100 gives 176.0.
                27, 28, 29, 30, 132, 83  -> { //CO Dil, 29 - mg/kWh
                                var pp = lineSplit[1].trim().toDoubleOrNull()
                                pp = when (lineSplit[0].trim().toInt()) {
                                    27 -> pp?.times(1.76)
                                    83 -> pp?.times(1.76)
                                    28 -> pp?.times(0.857)
                                    30 -> pp?.times(3.6)
                                    29 -> pp
                                    else -> pp
                                }
                                // Both branches give "mg/kWh", so every CO value carries that
                                // label. Only code 29 also gets the unit key.
                                val unit = when  (lineSplit[0].trim().toInt()) {
                                    29 -> "mg/kWh"
                                    else -> "mg/kWh"
                                 }
                                val unitKey = if (lineSplit[0].trim().toInt() == 29) "UNIT_MG_KWH" else null
                                valuesList.add(MeasurementValue("CO_Dil", pp, measurementDate, unit, id = "CO_Dil", unitId = unitKey))
                         }
                // The O2, CO2, etaHS and Efficiency readings are stored as read, with no
                // conversion.
                26   ->   {   //O2 Vol %
                                valuesList.add(MeasurementValue("O2", lineSplit[1].trim().toDoubleOrNull(), measurementDate, "%",  id = "O2"))
                           }
                36      -> {  //CO2 Vol %
                                valuesList.add(MeasurementValue("CO2", lineSplit[1].trim().toDoubleOrNull(), measurementDate, "%", id = "CO2"))
                           }
                205    ->{  //eta (HS)
                                valuesList.add(MeasurementValue("etaHS", lineSplit[1].trim().toDoubleOrNull(), measurementDate, "%", id = "etaHS"))
                           }
                // Codes 62 and 63 both map to "Efficiency", so a dump containing both yields two
                // entries.
                62, 63 ->  {  //Efficiency
                                valuesList.add(MeasurementValue("Efficiency", lineSplit[1].trim().toDoubleOrNull(), measurementDate, "%", id = "Efficiency"))
                            }
                 // The identity fields are overwritten by the last matching line and reach the
                 // caller through the device object in the result.
                 241   ->   name = lineSplit[1].trim()
                 248   ->   serial = lineSplit[1].trim()
                 242   ->   version = lineSplit[1].trim()
                // Unlike P_Draft, these values are not converted. The third field only labels
                // them, and no id is set.
                10010, 10020, 10030, 10040, 10050 -> {  //Pressure
                               val paramName = when ( lineSplit[0].trim().toIntOrNull()) {
                                    10010   ->  "Barometer"
                                    10020   ->  "Pressure-Start"
                                    10030   ->  "Pressure-End"
                                    10040   ->  "Pressure-Diff."
                                    else    ->  "Pressure"
                                }
                                val v = lineSplit[1].trim().toDoubleOrNull()
                                // A missing, non-numeric or unlisted third field falls back to
                                // "Pa". Unit codes 6 and 8 give an empty label.
                                val unit = when ( lineSplit.getOrNull(2)?.trim()?.toIntOrNull()) {
                                                  0,1   -> "Pa"
                                                  2     -> "hPa"
                                                  3     -> "kPa"
                                                  4     -> "bar"
                                                  5     -> "mm H2O"
                                                  6     -> ""
                                                  7     -> "mmHg"
                                                  8     -> ""
                                                  9     -> "in Hg"
                                                  10    -> "psi"
                                                  else  -> "Pa"
                                            }
                                valuesList.add(MeasurementValue(paramName, v, measurementDate, unit))
                           }
                // All three codes share one name. Third field 2 labels the value "° F" without
                // converting it.
                10120, 10130, 10140 ->  {  //Temp. Diff: identifier = 10120, 10130, 10140,
                                 val v = lineSplit[1].trim().toDoubleOrNull()
                                 val unit = when ( lineSplit.getOrNull(2)?.trim()?.toIntOrNull()) {
                                                  2     -> "° F"
                                                  else  -> "° C"
                                            }
                                valuesList.add(MeasurementValue("Temp. Diff", v, measurementDate, unit))
                            }
                // This works the same way as T_Flue: for example, code 82 with 176 gives 80.0 °C.
                81, 82  ->  {           //T_Boiler, Fahrenheit 82, Celsius 81
                            var t = lineSplit[1].trim().toDoubleOrNull()
                            if (lineSplit[0].toInt() == 82)
                                t = t?.let { (it - 32) / 1.8 }
                            valuesList.add(MeasurementValue("T_Boiler", t, measurementDate, "° C", id = "T_Boiler"))
                        }
            }  //when

        }

        // The device list holds only this object, carrying the name, serial and version gathered
        // above.
        return Measurement(valuesList, arrayListOf<EuroIndexDevice>(this))

    }
}
