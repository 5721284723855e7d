/*
 * Polls every 100 ms until scanning stops or a connection exists.
 */
package be.jaltetec.measurements.base

import kotlinx.coroutines.delay

suspend fun BLECommunicator.waitForScanEnd() {
    while (isScanning.get() && !isConnected()) {
        delay(100)
    }
}
