/*
 * Reads a set of measurements from an ECOM analyser over a transport that subclasses supply
 * through the five abstract connection and I/O methods. Commands are ASCII codes, and replies are
 * text whose fields are separated by NUL characters. getMeasurements drives the sequence: it
 * connects if needed, sends the start command if toggleMeasurement armed it, then reads the device
 * identity, the date and time, and a description, unit and value for each channel code. It returns
 * these as MeasurementValue records, serialized to JSON inside an ECOMDevice. Every exchange is
 * one write followed by one read, so each read must return the reply to the write just before it.
 */
package be.jaltetec.measurements.ecom

import be.jaltetec.core.extensions.toDate
import be.jaltetec.measurements.base.MeasurementValue

import com.google.gson.Gson

import java.net.NetworkInterface
import java.nio.charset.Charset
import java.util.Collections
import java.util.Date
import java.util.LinkedHashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class ECOMCommunicator {

    // region --mixed variables
    private var startMeasurement = false
    /**
     * Set true when getMeasurements begins and false when it finishes; transformResponse also
     * clears it when a reply is malformed.
     */
    var readingMeasurements = false
    protected val tag: String = this.javaClass.simpleName
    // endregion

    // region --Identifiers
    protected val quantityIdentifiers = arrayOf("O2", "CO", "NO", "NO2", "NOx", "SO2", "H2 S", "H2", "Cx Hy",
            "Methan", "NH3", "HCL", "undefined", "Temperature Gas", "Temperature Ambient", "deltaT = T Gas - T Amb",
            "Temperature sensor", "Temperature free", "CO2 calculated or IR", "Efficiency", "Losses", "Lambda", "Dew Point",
            "Poison Index", "Air Speed", "Mass Flow", "Internal Flow", "Pressure", "Air Pressure", "4Pa Hi",
            "CO(%)", "CO2 IR", "CO(0%O2 ppm)", "Free channel 1 (mA)", "Free channel 2 (mA)")
    /**
     * A device unit code indexes this table, so code "5" gives "°C"; a missing or non-numeric code
     * falls back to index 0; an index past the end throws, and getValues catches that.
     */
    protected val unitIdentifiers = arrayOf("", "ppm", "mg/m\u00b3", "mg/kWh", "mg/MJ", "\u00b0C", "\u00b0F", "%", "bar", "hPa",
            "Pa", "m/s", "m\u00b3/h", "kg/h", "g/m\u00b3", "kW", "l", "l/min", "l/h", "V", "mV", "mm", "mm\u00b2", "cm", "cm\u00b2",
            "cm\u00b3", "m", "m\u00b2", "m\u00b3", "dB", "mA", "min", "h", "s", "Gal/h", "feet/s", "feet/h", "feet\u00b2", "psi",
            "lbs/h", "t/y", "g/bhp", "lbs/MMBtu", "PS", "scf/h", "gal/h", "MMBtu/h")

    val communication: Map<String, String> = LinkedHashMap()
    // endregion

    protected val SINGLE_MEASURE_TIME = "0B"
    /**
     * Each channel code is appended to a command number, so SINGLE_REND_HS with 2100 is sent as
     * "210087".
     */
    protected val SINGLE_REND_HS = "87"
    protected val SINGLE_REND_HI = "86"
    protected val SINGLE_T_GAS = "7B"
    protected val SINGLE_T_AIR = "7C"
    protected val SINGLE_T_NETT = "7F"
    protected val SINGLE_CO = "50"
    protected val SINGLE_CO2 = "13"
    protected val SINGLE_O2 = "12"
    protected val SINGLE_P_FLUE = "8C"

    /**
     * These codes are appended to the 2112, 2114 and 2115 commands in getValues.
     */
    protected val SPECIAL_BOILER = "20"
    protected val SPECIAL_WATER = "18"
    protected val SPECIAL_P_STAT = "23"
    protected val SPECIAL_P_DYN = "24"
    protected val SPECIAL_P_BURN = "25"
    protected val SPECIAL_SOOT1 = "14"
    protected val SPECIAL_SOOT2 = "15"
    protected val SPECIAL_SOOT3 = "16"
    protected val SPECIAL_AGGLOMERATES = "17"

    /**
     * Subclasses own the transport; read may return null or blank when no reply arrives, and
     * callers handle both.
     */
    abstract fun isConnected(): Boolean
    abstract suspend fun connect()
    abstract fun disconnect()
    abstract suspend fun write(message: String)
    abstract suspend fun read(): String?

    suspend fun toggleMeasurement() {
        // Sends nothing; it only arms the flag, so the next getMeasurements sends "07" once and
        // clears the flag.
        startMeasurement = true
    }

    private suspend fun getDeviceInformation(): ECOMDevice {
        var version: String? = null
        var serial: String? = null
        var name: String? = null

        // The reply's first NUL-separated segment carries the serial, the second the name and the
        // third the version.
        write("01" + "InstaCert")
        val values = read()

        // A missing reply, a blank reply or one containing "null\r" is logged with the local IP
        // addresses and then disconnects. Execution still continues afterwards; a null reply
        // yields a device with all fields null.
        if(values == null || values.isBlank() || values.contains("null\r")) {
            println("$tag - deviceInformation is null, disconnecting...")

            // getNetworkInterfaces can block, so it runs on the IO dispatcher.
            for(ni in Collections.list(withContext(Dispatchers.IO) { NetworkInterface.getNetworkInterfaces() })) {
                for(addr in Collections.list(ni.inetAddresses)) {
                    println("$tag - deviceInformation is null, current IP[" + addr.hostAddress + "]")
                }
            }

            disconnect()
        }

        val separated = values?.split('\u0000')?.toMutableList()

        // The fourth character of the first segment must be '0' before fields are taken; a shorter
        // segment gives null here and leaves all fields null. The serial drops a six-character
        // prefix, so "ABC0XY12345" gives "12345".
        if (separated != null && separated.first().getOrNull(3) == '0') {
            separated.forEachIndexed { index, value ->
                when(index) {
                    0 -> serial = value.drop(6)
                    1 -> name = value
                    2 -> version = value
                }
            }
        }

        // Only the identity fields of this object are used, and getMeasurements copies them.
        return ECOMDevice("").also { ecomDevice ->
            ecomDevice.version = version
            ecomDevice.serial = serial
            ecomDevice.name = name
        }
    }

    suspend fun getMeasurements(): ECOMDevice? {
        // The whole exchange runs on the IO dispatcher because the transport calls may block.
        return withContext(Dispatchers.IO) {
            readingMeasurements = true

            if(!isConnected()) {
                connect()
            }

            if(startMeasurement) {
                startMeasurement = false
                // The reply to the start command is read and discarded, so it cannot be taken as
                // the answer to the next write.
                write("07")
                read()
            }

            val ecomDevice = getDeviceInformation()
            val ecomSingle = mapOf(
                    SINGLE_REND_HS to "etaHS",
                    SINGLE_REND_HI to "Efficiency",
                    SINGLE_T_GAS to "T_Flue",
                    SINGLE_T_AIR to "T_Air",
                    SINGLE_T_NETT to "NettoT",
                    SINGLE_CO to "CO_Dil",
                    SINGLE_CO2 to "CO2",
                    SINGLE_O2 to "O2",
                    SINGLE_P_FLUE to "P_Draft")

            val ecomSpecial = mapOf(
                    SPECIAL_BOILER to "T_Boiler",
                    SPECIAL_WATER to "T_Water",
                    SPECIAL_P_STAT to "PStat",
                    SPECIAL_P_DYN to "PDyn",
                    SPECIAL_P_BURN to "PBurn",
                    SPECIAL_SOOT1 to "Soot_1",
                    SPECIAL_SOOT2 to "Soot_2",
                    SPECIAL_SOOT3 to "Soot_3")

            val listMeasurementValues = mutableListOf<MeasurementValue>()
            // Command 211500 returns the date and 211501 the time; the two are joined and parsed
            // as "dd/MM/yy HH.mm.ss", and that one timestamp is given to every value.
            write("211500")

            val date = transformResponse(read())?.split('\u0000')?.firstOrNull()
            println("ECOMCommunicator DATE - 211502: ${date}")

            write("211501")
            val time = transformResponse(read())?.split('\u0000')?.firstOrNull()
            println("ECOMCommunicator TIME - 211503: ${time}")

            val measurementDateTime = "${date} ${time}".toDate("dd/MM/yy HH.mm.ss")

            // Each of the 9 single and 8 special codes costs three round trips, which is 51 writes
            // in all.
            ecomSingle.forEach {
                listMeasurementValues.addAll(getValues(2100, it.key, it.value, measurementDateTime))
            }

            ecomSpecial.forEach {
                listMeasurementValues.addAll(getValues(2112, it.key, it.value, measurementDateTime))
            }

            // Cleared only on normal completion; an exception thrown before this point leaves it
            // true.
            readingMeasurements = false

            val json = Gson().toJson(listMeasurementValues)
            // The measurement list travels as a JSON string, and the identity is copied from the
            // earlier device object.
            return@withContext ECOMDevice(json).also { ecomDeviceMeasurements ->
                ecomDeviceMeasurements.version = ecomDevice.version
                ecomDeviceMeasurements.serial = ecomDevice.serial
                ecomDeviceMeasurements.name = ecomDevice.name
            }
        }
    }

    /**
     * For startCommand 2100 and key "87", this writes "210087" for the description, "210287" for
     * the unit and "210387" for the value. It returns at most one element, or an empty list if
     * building the record throws.
     */
    private suspend fun getValues(startCommand: Int, mapKey: String, mapValue: String, measurementDateTime: Date?): List<MeasurementValue> {
        var cmd = startCommand
        val measurementValueList = mutableListOf<MeasurementValue>()

        write(cmd.toString() + mapKey)
        val description = transformResponse(read())?.split('\u0000')?.firstOrNull()
        println("ECOMCommunicator - description: $description")

        write((cmd + 2).toString() + mapKey)
        val unit = transformResponse(read())?.split('\u0000')?.firstOrNull()
        println("ECOMCommunicator - unit: $unit")


        cmd += 3
        write(cmd.toString() + mapKey)
        val value = transformResponse(read())?.split('\u0000')?.firstOrNull()
        println("ECOMCommunicator - value: $value")


        // A value that does not parse becomes a null value rather than an error. unitId is set
        // only when the looked-up unit is "mg/kWh".
        try {
            measurementValueList.add(MeasurementValue(
                    description = description,
                    value = value?.toDoubleOrNull(),
                    timestamp = measurementDateTime,
                    unit = unitIdentifiers[unit?.toIntOrNull() ?: 0],
                    id = mapValue,
                    unitId = if (unitIdentifiers[unit?.toIntOrNull() ?: 0] == "mg/kWh") {"UNIT_MG_KWH"} else {null}
            ))
        } catch (e: Exception) {
            println("$tag - error getting values with message [${e.message}]")
        }

        return measurementValueList
    }

    // Validates the hex length and the error bit of the 8-character header, then strips the header
    private fun transformResponse(response: String?): String? {
        // Characters 1–2 of the reply hold the total length in hex, so a 26-byte reply carries
        // "1A". Character 7 must be '0' or '1', and the whole 8-character header is then removed.
        // A short string, bad hex or a length mismatch is logged and returns null.
        return try {
            response
                    ?: return null
            val payloadSize = Integer.decode("0x" + response.substring(1, 3))

            if(payloadSize == null || response.toByteArray().count() != payloadSize) {
                readingMeasurements = false
                throw Exception("Size does not correspond")
            }

            if(!listOf('0', '1').contains(response[7])) {
                readingMeasurements = false
                throw Exception("Error bit was not 0 or 1")
            }

            response.removeRange(0..7)
        } catch(e: Exception) {
            println("$tag - error transforming [$response] with message [${e.message}]")
            null
        }
    }

    // Frames a command as "?" + two-digit hex length + command + "\0\r"
    protected fun genQuestion(str: String): String {
        // The "?00" placeholder makes the count include the 3 header characters: "07" gives
        // "?0007\0\r", which is 7 characters and so "07", framed as "?0707\0\r".
        val written = String.format("%02x", "?00$str\u0000\r".count()).uppercase()
        return String("?$written$str\u0000\r".toByteArray(), Charset.forName("UTF-8"))
    }

    @Throws(Exception::class)
    private fun convertString(values: String): List<String> {
        val separated = values.split('\u0000')
        val converted = mutableListOf<String>()
        separated.forEachIndexed { index, s ->
            if (index == 0) {
                // check the 8th character, should be 0/1
                if (listOf('0', '1').contains(s[7])) {
                    // now we need to drop the first 8 characters
                    converted.add(s.removeRange(0..7))
                } else {
                    throw Exception("Error bit was not 0 or 1")
                }
            } else {
                converted.add(s)
            }
        }
        return converted
    }


    @Throws(Exception::class)
    private fun convertStrings(descriptions: String, unitValues: String, values: String): MutableList<MeasurementValue> {
        val descriptionsList: List<String> = convertString(descriptions)
        val unitValuesList: List<String> = convertString(unitValues)
        val valuesList = convertString(values)
        val measurementValues = mutableListOf<MeasurementValue>()

        println("$tag - Converting descriptions [$descriptions]")
        println("$tag - Converting unitValues [$unitValues]")
        println("$tag - Converting values [$values]")

        if(descriptionsList.count() != unitValuesList.count() && unitValuesList.count() != valuesList.count()) {
            throw Exception("One of the converted arrays isn't equal in size")
        }

        valuesList.forEach {
            measurementValues.add(MeasurementValue(
                    value = it.toDoubleOrNull()
            ))
        }

        descriptionsList.forEachIndexed { index, description ->
            measurementValues[index].description = description
        }

        unitValuesList.forEachIndexed { index, unitValue ->
            measurementValues[index].unit = unitIdentifiers[unitValue.toIntOrNull() ?: 0]
        }


        return measurementValues
    }
}
