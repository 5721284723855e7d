/*
 * Handles the Android Q+ request for the Testo hotspot. When the network becomes available, it
 * binds the whole process to it, reports ConnectingSuccess with the manager and itself, then reads
 * the data through readHotspot over that network. Unavailable gives failure and a null
 * measurement. A lost network only reports ConnectionLost.
 */
package be.jaltetec.measurements.base

import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.Q)
class MeasureNetworkCallback(
    private val conn: ConnectivityManager?,
    private val status: (MeasurementReadingStatus) -> Unit,
    private val address: String,
    private val listener: (Measurement?) -> Unit
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        conn?.bindProcessToNetwork(network)
        status(MeasurementReadingStatus.ConnectingSuccess(conn, this))
        IMeasurementDevice.readHotspot(network, address, listener, status)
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
