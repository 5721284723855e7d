/*
 * Formats byte arrays as Base64 or hex text.
 */
package be.jaltetec.core.extensions

import android.util.Base64

fun ByteArray.toBase64(): String = Base64.encodeToString(this, Base64.DEFAULT)

/**
 * Uppercase and space-separated, with a single leading 0x: [0x01, 0xAB] gives "0x01 AB".
 */
fun ByteArray.hexToString(): String =
    joinToString(" ", prefix = "0x") { byte -> "%02X".format(byte) }

fun ByteArray.toHexString(): String = joinToString("") { byte -> "%02x".format(byte) }

/**
 * Reverses the byte order, not the digits: [0x12, 0x34] gives "3412".
 */
fun ByteArray.toLittleEndianHexString(): String {
    return toHexString().chunked(2).reversed().joinToString("")
}
