package be.jaltetec.core.extensions

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Writes the four bytes big-endian, then reads them back little-endian.
 */
fun UInt.toLittleEndian(): UInt {
    return ByteBuffer.allocate(Int.SIZE_BYTES)
        .putInt(toInt())
        .apply { flip(); order(ByteOrder.LITTLE_ENDIAN) }
        .int.toUInt()
}
