// Stand-in for a Testo 300 on its own Wi-Fi hotspot, which can't be had here. It serves GET /data on
// 127.0.0.1 with the JSON that measurements/testo/TestoCombustionValueAdapter reads (a device
// object and a list of channels, each with its type, unit and values), built from the readings it
// is given. Written from that adapter and IMeasurementDevice.readHotspot.
package devices.testo

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import kotlin.concurrent.thread

/** One channel of the device: what it measures (description, xmlid), its unit (name, xmlid) and value. */
data class TestoReading(
    val type: String,
    val typeXmlId: String,
    val unit: String,
    val unitXmlId: String,
    val value: Double,
    val timeStamp: String,
)

class Testo300HotspotDevice(
    private val name: String,
    private val serial: String,
    private val lastServiceData: String,
    private val readings: List<TestoReading>,
) : AutoCloseable {

    private val server = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))
    val url: String get() = "http://127.0.0.1:${server.localPort}/"
    /** Request lines received, in order. */
    val requests = mutableListOf<String>()

    init {
        thread(isDaemon = true) {
            while (!server.isClosed) {
                val client = try { server.accept() } catch (e: Exception) { break }
                thread(isDaemon = true) { serve(client) }
            }
        }
    }

    private fun serve(client: Socket) = client.use {
        val reader = it.getInputStream().bufferedReader()
        val requestLine = reader.readLine() ?: return@use
        while (!reader.readLine().isNullOrEmpty()) { /* headers */ }
        synchronized(requests) { requests += requestLine }
        val path = requestLine.split(" ").getOrNull(1)
        val (status, body) = if (requestLine.startsWith("GET ") && path == "/data")
            "200 OK" to data().toString() else "404 Not Found" to ""
        val bytes = body.toByteArray(Charsets.UTF_8)
        val out = it.getOutputStream()
        out.write(("HTTP/1.1 $status\r\nContent-Type: application/json\r\nContent-Length: ${bytes.size}\r\n" +
                "Connection: close\r\n\r\n").toByteArray(Charsets.US_ASCII))
        out.write(bytes)
        out.flush()
    }

    private fun data(): JsonObject = JsonObject().apply {
        add("device", JsonObject().apply {
            addProperty("name", name)
            addProperty("serial", serial)
            addProperty("lastServiceData", lastServiceData)
        })
        add("channels", JsonArray().apply {
            readings.forEach { r ->
                add(JsonObject().apply {
                    add("type", JsonObject().apply {
                        addProperty("description", r.type)
                        addProperty("xmlid", r.typeXmlId)
                    })
                    add("unit", JsonObject().apply {
                        addProperty("name", r.unit)
                        addProperty("xmlid", r.unitXmlId)
                    })
                    add("values", JsonArray().apply {
                        add(JsonObject().apply {
                            addProperty("description", r.type)
                            addProperty("value", r.value)
                            addProperty("timeStamp", r.timeStamp)
                        })
                    })
                })
            }
        })
    }

    override fun close() = server.close()
}
