package be.jaltetec.measurements.base

import android.util.Log

// --- Helper: write and clear pending command ---

private suspend fun BLECommunicator.writeCommand(cmd: String) {
    try {
        write(cmd)
        // Cleared only after a successful write, so a failed command stays pending.
        command = null
    } catch (e: Exception) {
        Log.e(tag, "Command write failed: ${e.message}")
        // The failure is reported, not rethrown, so the caller carries on.
        listener(MeasurementReadingStatus.DoneError)
    }
}
