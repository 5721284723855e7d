/*
 * A Bluetooth timeout signal that extends Throwable directly, not Exception.
 */
package be.jaltetec.measurements.utils

class BluetoothTimeoutException : Throwable()
