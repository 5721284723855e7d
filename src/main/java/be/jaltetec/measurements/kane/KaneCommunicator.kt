/*
 * Talks to a measuring device over BLE with text commands and builds one device record from its
 * replies. getMeasurements sends commands in a fixed order: device info, then time and date, then
 * seven measurement commands. It then adds a derived temperature value, serializes the list with
 * Gson and wraps it in a KaneDevice. Each write is followed by a read. The base class calls
 * generateWrite, constructResponse, isResponseValid and processResponse around that exchange.
 * Those hooks share the response field, which gathers reply chunks until a line terminator
 * arrives. The pump, torch and purge methods use the same write-then-read exchange.
 */
package be.jaltetec.measurements.kane

import android.content.Context
import android.util.Log

import be.jaltetec.core.extensions.getNumbersOnly
import be.jaltetec.core.extensions.subtract
import be.jaltetec.core.extensions.toDate
import be.jaltetec.measurements.base.BLECommunicator
import be.jaltetec.measurements.base.IMeasurementDevice
import be.jaltetec.measurements.base.MeasurementReadingStatus
import be.jaltetec.measurements.base.MeasurementValue

import com.google.gson.Gson

import java.util.Date

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

/**
 * Binds the base BLE communicator to one fixed service UUID, one write characteristic and one read
 * characteristic.
 */
class KaneCommunicator(
    context: Context,
    listener: (MeasurementReadingStatus) -> Unit
) : BLECommunicator(
    context = context,
    serviceUUID = "569a2001-b87f-490c-92cb-11ba5ea5167c",
    writeUUID = "569a2000-b87f-490c-92cb-11ba5ea5167c",
    readUUID = "569a1101-b87f-490c-92cb-11ba5ea5167c",
    listener = listener
) {
    companion object {
        private const val COMMAND_SUFFIX = "\r\n"
        private const val RESPONSE_TERMINATOR = "\r\n"
        /**
         * The bounds are exclusive, so 1000.0 and -1000.0 become null while 999.9 is kept.
         */
        private const val INVALID_VALUE_THRESHOLD = 1000.0
    }

    private data class MeasurementDefinition(
        val description: String,
        val unit: String,
        val command: String
    )

    /**
     * For example, "MM1" is sent as "MM1\r\n".
     */
    override fun generateWrite(message: String): String = "$message$COMMAND_SUFFIX"

    /**
     * Returns only the text before the first CR LF, so "12.5\r\n" gives "12.5". A null response
     * gives an empty string.
     */
    override fun processResponse(): String {
        val parts = this.response?.split(RESPONSE_TERMINATOR) ?: emptyList()
        val res = parts.firstOrNull() ?: ""
        Log.d(tag, "processResponse: '$res' (total parts: ${parts.size})")
        return res
    }

    /**
     * The parts come from the accumulated response field, not from the parameter. A reply counts
     * only once a terminator has arrived, which makes at least two parts, and the parameter must
     * equal the text before it.
     */
    override fun isResponseValid(response: String?): Boolean {
        val parts = this.response?.split(RESPONSE_TERMINATOR) ?: emptyList()
        val isValid = parts.size >= 2 && response == parts.first()
        Log.d(tag, "isResponseValid: $isValid (response: '$response', parts: ${parts.size})")
        return isValid
    }

    /**
     * Strips everything up to and including the first '=' and trims the rest, so "MM1=12.5 " gives
     * "12.5". With no '=', or with '=' as the last character, the whole reply is returned trimmed.
     */
    override suspend fun read(): String {
        Log.d(tag, "read() called")
        val rawResponse = super.read() ?: ""
        Log.d(tag, "read() raw response: '$rawResponse'")

        // Extract value after '=' if present, otherwise return trimmed response
        val processedValue = rawResponse.indexOf('=').takeIf { it >= 0 && it + 1 < rawResponse.length }
            ?.let { rawResponse.substring(it + 1).trim() }
            ?: rawResponse.trim()

        Log.d(tag, "read() processed value: '$processedValue'")
        return processedValue
    }

    override fun constructResponse(received: String) {
        // Incoming chunks are appended in arrival order. A null response starts a new one from
        // this chunk.
        response = response?.plus(received) ?: received
        Log.d(tag, "constructResponse: accumulated response length = ${response?.length ?: 0}")
    }

    private data class DeviceInfo(
        val version: String,
        val serial: String,
        val name: String
    )

    /**
     * Reads device info, device timestamp and the measurement values from the Kane device.
     * Errors are logged and rethrown.
     */
    override suspend fun getMeasurements(): IMeasurementDevice {
        Log.d(tag, "Starting measurement collection")

        try {
            // The order is needed: collection stamps every value with the device timestamp. The
            // net temperature step looks up T_Flue and T_Air, which must already be in the list.
            val deviceInfo = getDeviceInfo()
            val timestamp = getDeviceTimestamp()
            val measurements = collectMeasurementValues(timestamp)
            calculateNetTemperature(measurements)

            val serializedMeasurements = Gson().toJson(measurements)
            return KaneDevice(serializedMeasurements).apply {
                this.version = deviceInfo.version
                this.serial = deviceInfo.serial
                this.name = deviceInfo.name
            }
        } catch (e: Exception) {
            Log.e(tag, "Error getting measurements: ${e.message}", e)
            // The exception is rethrown after logging, so the caller still sees the failure.
            throw e
        }
    }


    private suspend fun getDeviceInfo(): DeviceInfo {
        write("CR1")
        val version = read() ?: "Unknown"
        Log.d(tag, "Device version: $version")
        delay(50)

        write("CR2")
        val serial = read() ?: "Unknown"
        Log.d(tag, "Device serial: $serial")
        delay(50)

        write("CR5")
        val name = read() ?: "Unknown"
        Log.d(tag, "Device name: $name")
        return DeviceInfo(version, serial, name)
    }

    private suspend fun getDeviceTimestamp(): Long {
        write("GP1")
        val timeStr = read() ?: "00:00:00"
        Log.d(tag, "Device time: $timeStr")
        delay(50)

        write("GP2")
        val dateStr = read() ?: "01/01/70"
        Log.d(tag, "Device date: $dateStr")

        // Date and time are joined as "dd/MM/yy HH:mm:ss", for example "15/03/24 10:20:30". If
        // parsing yields null, the timestamp falls back to 0.
        val datetime = "$dateStr $timeStr".toDate("dd/MM/yy HH:mm:ss")
        Log.d(tag, "Parsed timestamp: $datetime")
        return datetime?.time ?: 0L
    }

    private suspend fun collectMeasurementValues(timestamp: Long): MutableList<MeasurementValue> {
        val measurements = mutableListOf<MeasurementValue>()

        // Commands are sent in this list order. Each description is used as both the value id and
        // its description.
        val definitions = listOf(
            MeasurementDefinition("CO_Dil", "ppm", "MM1"),
            MeasurementDefinition("CO2", "%", "MM2"),
            MeasurementDefinition("O2", "%", "MM3"),
            MeasurementDefinition("Efficiency", "%", "MM7"),
            MeasurementDefinition("T_Flue", "°C", "MM11"),
            MeasurementDefinition("T_Air", "°C", "MM13"),
            MeasurementDefinition("P_Draft", "mbar", "MM17")
        )

        definitions.forEach { def ->
            try {
                delay(50)
                write(def.command)
                // Values outside the valid range are stored as null
                val value = read()?.getNumbersOnly()?.takeIf { it < INVALID_VALUE_THRESHOLD && it > -INVALID_VALUE_THRESHOLD }

                measurements.add(MeasurementValue(
                    id = def.description,
                    value = value,
                    timestamp = Date(timestamp),
                    unit = def.unit,
                    description = def.description
                ))
                Log.d(tag, "${def.description}: ${value ?: "invalid"} ${def.unit}")
            } catch (e: Exception) {
                // A cancelled caller ends the reading; a read that timed out only leaves a null value.
                currentCoroutineContext().ensureActive()
                Log.e(tag, "Error reading ${def.description}: ${e.message}")
                // A failed read still adds an entry with a null value, so the list always holds
                // one entry per definition.
                measurements.add(MeasurementValue(
                    id = def.description,
                    value = null,
                    timestamp = Date(timestamp),
                    unit = def.unit,
                    description = def.description
                ))
            }
        }
        return measurements
    }

    /**
     * Appends an "NettoT" entry built by passing the air value to subtract on the flue value. If
     * T_Flue is missing or null, the value is null. Unlike the read values, this entry is given no
     * timestamp.
     */
    private fun calculateNetTemperature(measurements: MutableList<MeasurementValue>) {
        val fluTemp = measurements.find { it.id == "T_Flue" }?.value
        val airTemp = measurements.find { it.id == "T_Air" }?.value
        val netTemp = fluTemp?.subtract(airTemp)

        measurements.add(MeasurementValue(
            id = "NettoT",
            value = netTemp,
            unit = "°C",
            description = "NettoT"
        ))
        Log.d(tag, "Net temperature: ${netTemp ?: "N/A"} °C")
    }

    /**
     * Toggle pump status
     */
    suspend fun togglePump(currentlyOn: Boolean): Boolean {
        // Sends the opposite of currentlyOn. The result is true only if the reply, after read
        // strips any "name=" prefix, is exactly "1". Any other reply gives false.
        val targetState = if (currentlyOn) "0" else "1"
        write("GP8=$targetState")
        val response = read()
        val newState = response == "1"
        Log.d(tag, "Pump toggle: requested=$targetState, response=$response, isOn=$newState")
        return newState
    }


    /**
     * Toggle torch status
     */
    suspend fun toggleTorch(currentlyOn: Boolean): Boolean {
        // Same exchange as togglePump, using the GP12 command.
        val targetState = if (currentlyOn) "0" else "1"
        write("GP12=$targetState")
        val response = read()
        val newState = response == "1"
        Log.d(tag, "Torch toggle: requested=$targetState, response=$response, isOn=$newState")
        return newState
    }

    /**
     * Get remaining purge time in seconds
     */
    suspend fun getRemainingPurgeTime(): Int {
        write("GP9")
        // Every 's' is removed before parsing, so "45s" gives 45. A reply that still isn't an
        // integer gives 0.
        val response = read()?.replace("s", "")?.toIntOrNull() ?: 0
        Log.d(tag, "Remaining purge time: $response seconds")
        return response
    }
}
