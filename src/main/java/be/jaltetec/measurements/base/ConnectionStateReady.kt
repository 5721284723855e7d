/*
 * Reports whether a Bluetooth LE connection state equals READY.
 */
package be.jaltetec.measurements.base

fun BLECommunicator.ConnectionState.isReady() = this == BLECommunicator.ConnectionState.READY
