package be.jaltetec.core.extensions

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Writes the four bytes little-endian, then reads them back in the same order.
 */
fun UInt.toLittleEndian(): UInt {
    return ByteBuffer.allocate(Int.SIZE_BYTES).order(ByteOrder.LITTLE_ENDIAN)
        .putInt(toInt())
        .apply { flip() }
        .int.toUInt()
}
