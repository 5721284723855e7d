// Stand-in for a Testo 320 flue-gas analyser on classic Bluetooth (serial port profile), which can't
// be had here. It sits on the two ends of a Bluetooth socket (in the tests, those of Robolectric's
// ShadowBluetoothSocket), reads the blocks that testotradecom/Transmitter frames and answers the
// ident request of MeasureActivity and the address requests of Testo320 with single-block replies,
// built from the readings it is given. Written from those three classes.
package devices.testo

import java.io.InputStream
import java.io.OutputStream
import kotlin.concurrent.thread

/**
 * One on-screen value of the device: its Testo ident (0x0901 O2, 0x0101 flue gas temperature ...),
 * its unit number (0x82 %, 0x01 °C ...), the decimals it is shown with, and its value.
 */
data class Testo320Reading(val ident: Int, val unit: Int, val decimals: Int, val value: Float)

class Testo320BluetoothDevice(
    private val fromApp: InputStream,
    private val toApp: OutputStream,
    private val serial: Int,
    private val fuelId: Int,
    private val readings: List<Testo320Reading>,
) : AutoCloseable {

    /** Addresses asked for, in order (a write has 0x8000 set), after the ident request "ident". */
    val requests = mutableListOf<String>()

    @Volatile private var open = true

    // The thread stays alive while the app reads: a piped stream breaks once its writer is gone.
    private val worker = thread(isDaemon = true) {
        try {
            while (open) {
                val payload = readBlock() ?: continue
                val reply = answer(payload) ?: continue
                toApp.write(frame(reply))
                toApp.flush()
            }
        } catch (e: Exception) {
            // the app closed the link
        }
    }

    /** One request block: 0x12, block number and count (2 bytes each), size, payload, 2 CRC bytes. */
    private fun readBlock(): IntArray? {
        if (next() != 0x12) return null
        val head = IntArray(5) { next() }
        if (head[0] == 0x80 && head[1] == 0x0f) return null // next-block request: replies are one block
        val payload = IntArray(head[4]) { next() }
        next(); next()
        return payload
    }

    private fun next(): Int {
        val b = fromApp.read()
        if (b < 0) throw java.io.EOFException()
        return b
    }

    private fun answer(payload: IntArray): IntArray? {
        if (payload.size == 1 && payload[0] == 0x42) {
            synchronized(requests) { requests += "ident" }
            // four zero bytes, then the instrument type 320 little-endian
            return intArrayOf(0, 0, 0, 0, 320 and 0xff, 320 shr 8)
        }
        if (payload.size < 9 || payload[0] != 0x4f) return null
        val address = payload[7] or (payload[8] shl 8)
        synchronized(requests) { requests += Integer.toHexString(address) }
        return when (address) {
            0x1000 -> intArrayOf(1)
            0x2100 -> IntArray(4) { (serial shr (8 * it)) and 0xff }
            0x2101 -> intArrayOf(0x05, 0x01)
            0x2502 -> intArrayOf(fuelId and 0xff, fuelId shr 8)
            0x258B -> intArrayOf(0) // no values in the measuring cache
            0x251A -> intArrayOf(readings.size and 0xff, readings.size shr 8)
            0x251B -> viewValues()
            0x251D -> IntArray(14) // status: pump off
            else -> intArrayOf(0) // acknowledgement of a write, empty text or fuel data
        }
    }

    /** 4 header bytes, then 16 bytes a value: ident (low word, high word), float, unit, decimals. */
    private fun viewValues(): IntArray {
        val out = IntArray(4 + 16 * readings.size)
        readings.forEachIndexed { i, r ->
            val o = 4 + 16 * i
            out[o + 1] = r.ident and 0xff; out[o + 2] = (r.ident shr 8) and 0xff
            out[o + 3] = (r.ident shr 16) and 0xff; out[o + 4] = (r.ident shr 24) and 0xff
            val bits = java.lang.Float.floatToIntBits(r.value)
            for (k in 0..3) out[o + 5 + k] = (bits shr (8 * k)) and 0xff
            out[o + 9] = r.unit and 0xff; out[o + 10] = r.unit shr 8
            out[o + 11] = r.decimals
        }
        return out
    }

    /** A single-block reply: header, block 0 of 1, size, payload, CRC (the app does not check it). */
    private fun frame(payload: IntArray): ByteArray {
        val block = intArrayOf(0x21, 0, 0, 0, 1, payload.size) + payload + intArrayOf(0, 0)
        return ByteArray(block.size) { block[it].toByte() }
    }

    override fun close() {
        open = false
        worker.interrupt()
    }
}
