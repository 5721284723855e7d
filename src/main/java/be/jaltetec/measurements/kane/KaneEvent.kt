/*
 * Closed set of events for connection, reading-status and error changes; being sealed, a `when`
 * over them needs no else branch.
 */
package be.jaltetec.measurements.kane

import be.jaltetec.measurements.base.MeasurementReadingStatus

sealed class KaneEvent {
    data class ConnectionChanged(val isConnected: Boolean) : KaneEvent()
    data class KaneStatusModified(val status: MeasurementReadingStatus) : KaneEvent()
    object ClearError : KaneEvent()
    data class ErrorOccurred(val message: String) : KaneEvent()
}
