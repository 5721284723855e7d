package be.jaltetec.measurements.base

import android.util.Log

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay

/**
 * Reads data from the device, retrying once with recovery on failure.
 *
 * Recovery Strategy:
 * 1. Try reading normally
 * 2. If fails: disconnect, reconnect, replay command, retry read
 * 3. If still fails: report an error and throw exception
 *
 * @return The successfully read data string
 * @throws Exception if reconnecting fails or read fails after recovery attempt
 */
private suspend fun BLECommunicator.readWithRecovery(): String {
    // Attempt 1: Normal read with timeout
    try {
        return executeReadWithTimeout()
    } catch (e: TimeoutCancellationException) {
        // A timeout only changes the log level; both failures fall through to recovery.
        Log.w(tag, "Read attempt 1 timed out. Connection might be stale. Initiating recovery... ${e.message}")
    } catch (e: Exception) {
        Log.e(tag, "Read attempt 1 failed: ${e.message}. Initiating recovery...")
    }

    // Recovery: disconnect and reconnect
    listener(MeasurementReadingStatus.Searching)
    // Searching is reported first; reconnecting starts 1 s after disconnecting returns.
    disconnectAndWait()
    delay(1000L)

    try {
        Log.d(tag, "Attempting auto-reconnect...")
        connect()
    } catch (e: Exception) {
        Log.e(tag, "Auto-reconnect failed: ${e.message}")
        // Rethrown without reporting DoneError to the listener.
        throw e
    }

    // Replay the last command, if any
    lastCommandSent?.let { cmd ->
        Log.d(tag, "Replaying last command: $cmd")
        try {
            // Replays lastCommandSent, which writeCommand leaves untouched, unlike command.
            write(cmd)
            delay(200)
        } catch (e: Exception) {
            Log.e(tag, "Failed to replay command during recovery")
            throw e
        }
    }

    // Attempt 2: Retry read after recovery
    return try {
        Log.d(tag, "Retrying read after reconnect...")
        executeReadWithTimeout()
    } catch (e: Exception) {
        Log.e(tag, "Read attempt 2 failed. Giving up.")
        // Only a failed second read reports DoneError before rethrowing.
        listener(MeasurementReadingStatus.DoneError)
        throw e
    }
}
