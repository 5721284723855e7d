/*
 * Parses CRLF-separated lines of semicolon-delimited readings into a Measurement. handleIntent
 * takes a URL-safe Base64 "json" query parameter from an Intent's data URI, decodes it to text and
 * passes it to a new instance, whose convertValues does the parsing. convertValues maps each
 * line's numeric code to a fixed reading id and converts pressures to Pa or mbar. It also stores
 * device name, version and serial on the instance as it goes, then adds a net temperature when
 * exactly one flue and one air reading exist.
 */
package be.jaltetec.measurements.testo

import android.content.Intent
import android.util.Base64
import be.jaltetec.measurements.base.IMeasurementDevice
import be.jaltetec.measurements.base.Measurement
import be.jaltetec.measurements.base.MeasurementValue
import java.util.Date
import java.util.Locale

// 📌 TESTO
class TestoJaltetecDeviceI(override val rawValue: String) : IMeasurementDevice {

    /**
     * These three identity fields are filled only by convertValues, from the 9000, 9100 and 9200
     * lines, so they stay null until it has run.
     */
    override var name: String? = null
    override var version: String? = null
    override var serial: String? = null
    override var calibrationDate: Date? = null

    /**
     * Each line is read as code;unit;description;value. Lines with unknown codes are skipped, so
     * empty input gives an empty value list.
     */
    override fun convertValues(): Measurement {
        val values = mutableListOf<MeasurementValue>()

        rawValue.split("\r\n").forEach { line ->
            val parts = line.split(";").toMutableList()
            if(parts.size >= 4) {
                parts[3] = parts[3].replace(",", ".")
            }
            // Several codes can share one id. If both codes of a pair appear, the list gets two
            // entries with that id, which blocks NettoT below.
            when (parts[0]) {
                "1001", "1002" -> values += MeasurementValue(
                    id = "T_Air",
                    description = parts[2],
                    value = parts[3].toDoubleOrNull(),
                    unit = parts[1]
                )
                "1101", "1102" -> values += MeasurementValue(
                    id = "T_Flue",
                    description = parts[2],
                    value = parts[3].toDoubleOrNull(),
                    unit = parts[1]
                )
                "1401", "1402" -> values += MeasurementValue(
                    id = "T_Boiler",
                    description = parts[2],
                    value = parts[3].toDoubleOrNull(),
                    unit = parts[1]
                )
                "2003" -> values += MeasurementValue(
                    id = "O2",
                    description = parts[2],
                    value = parts[3].toDoubleOrNull(),
                    unit = parts[1]
                )
                "2217", "2317" -> values += MeasurementValue(
                    id = "CO_Dil",
                    unitId = "UNIT_MG_KWH",
                    description = parts[2],
                    value = parts[3].toDoubleOrNull(),
                    unit = parts[1]
                )
                "2603", "2604" -> values += MeasurementValue(
                    id = "CO2",
                    description = parts[2],
                    value = parts[3].toDoubleOrNull(),
                    unit = parts[1]
                )
                // Draft pressure, converted to Pa
                "4010", "4011", "4012", "4013", "4110" -> values += MeasurementValue(
                    id = "P_Draft",
                    description = parts[2],
                    value = when (parts[1].lowercase()) {
                        "hpa", "mbar" -> parts[3].toDoubleOrNull()?.times(100)
                        "psi" -> parts[3].toDoubleOrNull()?.times(6895)
                        "inhg" -> parts[3].toDoubleOrNull()?.times(3386)
                        "mmws" -> parts[3].toDoubleOrNull()?.times(9.807)
                        else -> parts[3].toDoubleOrNull()
                    },
                    unit = "pa"
                )
                // Burner, static and dynamic pressure, converted to mbar
                "4015", "4016", "4017", "4310", "4311", "4312", "4313", "4314" -> values += MeasurementValue(
                    id = when(parts[0]){
                        "4017" -> "PBurn"
                        "4015" -> "PStat"
                        else -> "PDyn"
                    },
                    description = parts[2],
                    value = when (parts[1].lowercase(Locale.ENGLISH)) {
                        "pa" -> parts[3].toDoubleOrNull()?.div(100)
                        "psi" -> parts[3].toDoubleOrNull()?.times(68.948)
                        "inhg" -> parts[3].toDoubleOrNull()?.times(33.864)
                        "mmws" -> parts[3].toDoubleOrNull()?.times(0.09807)
                        else -> parts[3].toDoubleOrNull()
                    },
                    unit = "mbar"
                )
                "5221" -> values += MeasurementValue(
                    id = "Efficiency",
                    description = parts[2],
                    value = parts[3].toDoubleOrNull(),
                    unit = parts[1]
                )
                "5222" -> values += MeasurementValue(
                    id = "etaHS",
                    description = parts[2],
                    value = parts[3].toDoubleOrNull(),
                    unit = parts[1]
                )
                "6020" -> values += MeasurementValue(
                    id = "Soot_1",
                    description = parts[2],
                    value = parts[3].toDoubleOrNull(),
                    unit = parts[1]
                )
                "9000" -> name = parts[3]
                "9100" -> version = parts[3]
                "9200" -> serial = parts[3]
            }
        }

        // Net temperature: flue gas minus air temperature
        if (values.count { it.id == "T_Flue" } == 1 && values.count { it.id == "T_Air" } == 1) {
            // For example, T_Flue 180.0 and T_Air 20.0 give 160.0. A null value counts as 0.0, and
            // the result takes the air reading's unit.
            val tFlue = values.find { it.id == "T_Flue" }
            val tAir = values.find { it.id == "T_Air" }
            values += MeasurementValue(
                id = "NettoT",
                description = "NettoT",
                value = (tFlue?.value ?: 0.0) - (tAir?.value ?: 0.0),
                unit = tAir?.unit
            )
        }

        // The instance itself is the only device attached, carrying the identity fields set above.
        return Measurement(values, listOf(this))
    }

    companion object {
        /**
         * Returns null only for a null intent. A missing parameter or bad Base64 still yields a
         * Measurement, with no values.
         */
        fun handleIntent(intent: Intent?): Measurement? {
            if (intent == null) return null
            // A URI without the "json" parameter falls back to an empty string.
            val base64Json = intent.data?.getQueryParameter("json") ?: ""
            // URL-safe Base64 back to standard alphabet
            val convertedReplace = base64Json.replace("-", "+").replace("_", "/").replace(",", "=")
            // Malformed Base64 gives empty input, as a missing parameter does.
            val rawBytes = try {
                Base64.decode(
                    convertedReplace,
                    Base64.DEFAULT
                )
            } catch (e: IllegalArgumentException) {
                ByteArray(0)
            }
            // The bytes become text in the platform default charset before parsing.
            return TestoJaltetecDeviceI(String(rawBytes)).convertValues()
        }
    }
}
