package be.jaltetec.measurements.base

import android.util.Log
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.TimeoutCancellationException

// --- Helper: write and clear pending command ---

private suspend fun BLECommunicator.writeCommand(cmd: String) {
    try {
        write(cmd)
        // Cleared only after a successful write, so a failed command stays pending.
        command = null
    } catch (e: Exception) {
        // A cancelled caller stops here; an acknowledgement that timed out is a failed write.
        if (e is CancellationException && e !is TimeoutCancellationException) throw e
        Log.e(tag, "Command write failed: ${e.message}")
        // The failure is reported, not rethrown, so the caller carries on.
        listener(MeasurementReadingStatus.DoneError)
    }
}
