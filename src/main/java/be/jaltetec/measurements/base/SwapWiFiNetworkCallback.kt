/*
 * Handles the Android Q+ request used by swapWiFi. When the network becomes available, it binds
 * the process to it, reports ConnectingSuccess with the manager and itself, and signals
 * connected(true), leaving any HTTP calls to the caller. Unavailable gives failure and a null
 * measurement. A lost network only reports ConnectionLost.
 */
package be.jaltetec.measurements.base

import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.Q)

class SwapWiFiNetworkCallback(
    private val conn: ConnectivityManager?,
    private val status: (MeasurementReadingStatus) -> Unit,
    private val connected: (Boolean) -> Unit,
    private val listener: (Measurement?) -> Unit,
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        conn?.bindProcessToNetwork(network)
        status(MeasurementReadingStatus.ConnectingSuccess(conn, this))
        connected(true)
    }

    override fun onUnavailable() {
        super.onUnavailable()
        status(MeasurementReadingStatus.ConnectingFailure)
        listener(null)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        status(MeasurementReadingStatus.ConnectionLost)
    }
}
