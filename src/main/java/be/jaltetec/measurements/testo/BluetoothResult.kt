/*
 * Immutable holder pairing a UUID with optional bytes and a status code.
 */
package be.jaltetec.measurements.testo

import java.util.UUID

data class BluetoothResult(val uuid: UUID, val value: ByteArray?, val status: Int)
