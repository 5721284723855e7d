/*
 * Waits 300 milliseconds, then starts service discovery. A null GATT skips the discovery call.
 */
package be.jaltetec.measurements.base

import android.bluetooth.BluetoothGatt

import kotlinx.coroutines.delay

private suspend fun BluetoothGatt?.discoverServicesAfterDelay() {
    delay(300L)
    this?.discoverServices()
}
