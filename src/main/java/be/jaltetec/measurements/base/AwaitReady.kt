/*
 * Suspends until the connection-state flow emits READY, and returns that matching state.
 */
package be.jaltetec.measurements.base

import kotlinx.coroutines.flow.first

private suspend fun BLECommunicator.awaitReady() =
    _connectionState.first { it == BLECommunicator.ConnectionState.READY }
