// Stand-in for an ECOM analyser on its Wi-Fi (TCP) link, which can't be had here. It answers the
// request/reply frames that measurements/ecom/ECOMCommunicator and TCPCommunicator speak, on
// 127.0.0.1, from the readings it is given. Written from those two classes.
package devices.ecom

import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.PrintWriter
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import kotlin.concurrent.thread

/**
 * One reading of the device: its description, its unit as an index into the unit table of
 * ECOMCommunicator (7 is "%", 5 is "°C", 3 is "mg/kWh"), and its value.
 */
data class EcomReading(val description: String, val unitIndex: Int, val value: Double?)

/**
 * Serves one ECOM device. singles are keyed by the "single" codes (12 O2, 13 CO2, 7B flue gas
 * temperature ...), specials by the "special" codes (20 boiler, 23 static pressure ...). A code
 * without a reading answers with an empty field.
 */
class EcomTcpDevice(
    private val serial: String,
    private val name: String,
    private val version: String,
    private val date: String,
    private val time: String,
    private val singles: Map<String, EcomReading>,
    private val specials: Map<String, EcomReading> = emptyMap(),
) : AutoCloseable {

    private val server = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))
    val port: Int get() = server.localPort
    /** Requests received, without their framing, in order. */
    val received = mutableListOf<String>()

    init {
        thread(isDaemon = true) {
            while (!server.isClosed) {
                val client = try { server.accept() } catch (e: Exception) { break }
                thread(isDaemon = true) { serve(client) }
            }
        }
    }

    private fun serve(client: Socket) = client.use {
        val reader = BufferedReader(InputStreamReader(it.getInputStream(), Charsets.UTF_8))
        val writer = PrintWriter(it.getOutputStream(), true)
        while (true) {
            val line = reader.readLine() ?: break
            val request = unframe(line) ?: continue
            synchronized(received) { received += request }
            writer.print(answer(request) + "\n")
            writer.flush()
        }
    }

    /** A request is "?" + two hex length digits + command + NUL (+ CR). */
    private fun unframe(line: String): String? {
        if (!line.startsWith("?") || line.length < 3) return null
        return line.substring(3).trimEnd('\r').trimEnd('\u0000')
    }

    private fun answer(request: String): String = when {
        request == "07" -> frame(listOf(""))
        request.startsWith("01") -> deviceInformation()
        request == "211500" -> frame(listOf(date))
        request == "211501" -> frame(listOf(time))
        request.length == 6 -> {
            val command = request.substring(0, 4).toIntOrNull()
            val key = request.substring(4)
            val reading = when (command) {
                2100, 2102, 2103 -> singles[key]
                2112, 2114, 2115 -> specials[key]
                else -> null
            }
            when (command) {
                2100, 2112 -> frame(listOf(reading?.description ?: ""))
                2102, 2114 -> frame(listOf(reading?.unitIndex?.toString() ?: "0"))
                2103, 2115 -> frame(listOf(reading?.value?.toString() ?: ""))
                else -> frame(listOf(""), error = true)
            }
        }
        else -> frame(listOf(""), error = true)
    }

    /**
     * The device information reply carries the serial in its first field, right after the 6
     * leading characters of the frame ("!", the length, "000"); the 4th character is '0' for a
     * valid reply. Name and version follow as the next fields.
     */
    private fun deviceInformation(): String =
        withLength("000", serial + "\u0000" + name + "\u0000" + version + "\u0000")

    /**
     * A reply is "!" + two hex length digits + 4 status characters + an error flag ('0' or '1'),
     * then the NUL-separated fields. The length counts the whole line with its final CR.
     */
    private fun frame(fields: List<String>, error: Boolean = false): String =
        withLength("0000" + (if (error) "2" else "0"), fields.joinToString("\u0000") + "\u0000")

    private fun withLength(status: String, body: String): String {
        // "!" + 2 length digits + status + body + the CR the client adds back after readLine
        val size = 1 + 2 + status.toByteArray().size + body.toByteArray().size + 1
        return "!" + String.format("%02X", size) + status + body
    }

    override fun close() = server.close()
}
