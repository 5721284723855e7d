/*
 * Suspends until the connection-state flow emits DISCONNECTED, and returns that state.
 */
package be.jaltetec.measurements.base

import kotlinx.coroutines.flow.first

private suspend fun BLECommunicator.awaitDisconnected() =
    _connectionState.first { it == BLECommunicator.ConnectionState.DISCONNECTED }
