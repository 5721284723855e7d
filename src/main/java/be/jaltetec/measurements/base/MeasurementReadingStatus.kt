/*
 * Lists the stages a measurement reading can report, from searching through calibrating and
 * reading to success or failure. It also covers connection loss and connection outcomes. Only
 * ConnectingSuccess carries data.
 */
package be.jaltetec.measurements.base

import android.net.ConnectivityManager

/**
 * Class holding measurement reading status.
* */
sealed class MeasurementReadingStatus {

    data object Searching : MeasurementReadingStatus()
    data object Calibrating : MeasurementReadingStatus()
    data object Reading : MeasurementReadingStatus()
    data object DoneSuccess : MeasurementReadingStatus()
    data object DoneError : MeasurementReadingStatus()
    data object ConnectionLost : MeasurementReadingStatus()
    data object ConnectingFailure : MeasurementReadingStatus()
    /**
     * Both fields default to null, so a success can be reported without network details.
     */
    data class ConnectingSuccess(
        val connectivityManager: ConnectivityManager? = null,
        val networkCallback: ConnectivityManager.NetworkCallback? = null,
    ) : MeasurementReadingStatus()
}
