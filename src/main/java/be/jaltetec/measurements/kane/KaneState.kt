/*
 * Immutable snapshot of reading status, pump, torch and connection flags plus optional error text;
 * defaults give a disconnected, Searching start.
 */
package be.jaltetec.measurements.kane

import be.jaltetec.measurements.base.MeasurementReadingStatus

data class KaneState(
    val status: MeasurementReadingStatus = MeasurementReadingStatus.Searching,
    val pumpOn: Boolean = false,
    val torchOn: Boolean = false,
    val isConnected: Boolean = false,
    val errorMessage: String? = null,
)
