/*
 * Holds the name, intent URI, type and icon URI of an external device.
 */
package be.jaltetec.core.utils

data class ExternalDevice(
    val name: String,
    val intentUri: String,
    val type: String,
    val iconUri: String,
)
