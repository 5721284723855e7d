/*
 * Widens a byte to Int without sign extension.
 */
package be.jaltetec.core.extensions

fun Byte.toUnsignedInt(): Int {
    // The mask clears the sign bits, so byte -1 becomes 255.
    return toInt() and 0xff
}
