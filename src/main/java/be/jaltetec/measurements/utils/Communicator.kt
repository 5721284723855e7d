/*
 * Joins a Wi-Fi network by SSID and optional password and reports progress through a status
 * callback. On Android Q and later it asks ConnectivityManager for a matching network without
 * internet capability. When one is available, the whole process is bound to it and the manager and
 * callback are passed back in ConnectingSuccess. On older versions it switches Wi-Fi on, finds or
 * adds a saved WifiConfiguration, then enables it and reconnects through connect. That older path
 * blocks the calling thread with short sleeps.
 */
package be.jaltetec.measurements.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.util.Log
import androidx.core.app.ActivityCompat
import be.jaltetec.core.extensions.isNotNullOrBlank
import be.jaltetec.measurements.base.MeasurementReadingStatus

object Communicator {


    /**
     * Tag for the log lines written by swapWiFi.
     */
    const val tag = "HotspotCommunicator"

    /**
     * In both paths status first gets Searching, then ConnectingSuccess, ConnectingFailure or, on
     * Q and later only, ConnectionLost; methodWhenLost is only called from the Q and later path.
     */
    fun swapWiFi(
        defaultSSID: String,
        defaultPassword: String,
        activity: Activity,
        methodWhenConnected: () -> Unit,
        methodWhenLost: () -> Unit,
        status: (MeasurementReadingStatus) -> Unit,
    ) {
        val wifiManager =
            activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Log.d(
                tag,
                "Communicator.swapWiFi($defaultSSID) - SDK >= Q - Searching"
            )

            status(MeasurementReadingStatus.Searching)

            // A blank password gives an open-network specifier, otherwise a WPA2 passphrase is
            // required.
            val specifier: WifiNetworkSpecifier =
                if (defaultPassword.isNotNullOrBlank()) {
                    WifiNetworkSpecifier.Builder()
                        .setWpa2Passphrase(defaultPassword)
                        .setSsid(defaultSSID)
                        .build()
                } else {
                    WifiNetworkSpecifier.Builder()
                        .setSsid(defaultSSID)
                        .build()
                }

            // Removing the internet capability lets a local hotspot with no internet access still
            // satisfy the request.
            val request: NetworkRequest = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(specifier)
                .build()

            val connectivityManager =
                activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

            connectivityManager?.requestNetwork(
                request,
                object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        Log.d(
                            tag,
                            "Communicator.swapWiFi($defaultSSID) - SDK >= Q - Available"
                        )
                        super.onAvailable(network)
                        // Binding sends all of the process's new sockets over this network.
                        // Handing the manager and this callback to ConnectingSuccess lets the
                        // receiver undo that later.
                        connectivityManager?.bindProcessToNetwork(network)
                        status(MeasurementReadingStatus.ConnectingSuccess(connectivityManager, this))
                        methodWhenConnected()
                    }

                    override fun onUnavailable() {
                        Log.d(
                            tag,
                            "Communicator.swapWiFi($defaultSSID) - SDK >= Q - Unavailable"
                        )
                        super.onUnavailable()
                        status(MeasurementReadingStatus.ConnectingFailure)
                    }

                    override fun onLost(network: Network) {
                        Log.d(
                            tag,
                            "Communicator.swapWiFi($defaultSSID) - SDK >= Q - Lost"
                        )
                        super.onLost(network)
                        // Status is reported before methodWhenLost runs.
                        status(MeasurementReadingStatus.ConnectionLost)
                        methodWhenLost()
                    }
                })

        } else {
            status(MeasurementReadingStatus.Searching)

            // The legacy API expects SSID and passphrase wrapped in double quotes, so MyHotspot is
            // stored as "MyHotspot". An open network is marked with KeyMgmt.NONE instead.
            val wifiConfig = WifiConfiguration().apply {
                if (defaultPassword.isNotNullOrBlank()) {
                    preSharedKey = "\"$defaultPassword\""
                } else {
                    allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                }
                SSID = "\"$defaultSSID\""
            }

            if (wifiManager?.isWifiEnabled != true) {
                wifiManager?.setWifiEnabled(true)
            }

            var j = 0
            // Polls at most 11 times, j from 0 to 10, about 100 ms apart, so it gives up after
            // roughly 1.1 s.
            while (wifiManager != null && !wifiManager.isWifiEnabled && j <= 10) {
                wifiManager.setWifiEnabled(true)
                Thread.sleep(100)
                j++
            }

            if (wifiManager?.isWifiEnabled == true) {

                // Without location permission nothing more happens and no further status is sent,
                // so the caller is left at Searching. The permission answer reaches the activity
                // with request code 10.
                if (ActivityCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Ask for the location permission and stop here
                    ActivityCompat.requestPermissions(
                        activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        10
                    )

                    return
                }

                // An already saved configuration with the same quoted SSID is reused; otherwise
                // addNetwork returns a new id, or -1 when it fails.
                var netID: Int =
                    wifiManager.configuredNetworks?.firstOrNull { it.SSID == wifiConfig.SSID }?.networkId
                        ?: wifiManager.addNetwork(wifiConfig)

                // Retry with the unquoted password
                if (netID == -1) {
                    wifiConfig.preSharedKey = defaultPassword
                    netID = wifiManager.addNetwork(wifiConfig)
                }

                // Any valid id goes straight to connect.
                if (netID > -1) {
                    connect(netID, wifiManager, status, methodWhenConnected)
                    return
                }

                // Reached only while netID is still -1. If the SSID is already saved, it
                // disconnects and calls connect with that id; otherwise it reports failure.
                if (wifiManager.configuredNetworks.firstOrNull { it.SSID == wifiConfig.SSID } != null) {
                    wifiManager.disconnect()
                    connect(netID, wifiManager, status, methodWhenConnected)
                } else {
                    status(MeasurementReadingStatus.ConnectingFailure)
                }
            } else {
                Log.d("MeasurementDevice", "Could not enable WiFi")
                // Wi-Fi could still not be enabled after the polling loop.
                status(MeasurementReadingStatus.ConnectingFailure)
            }
        }
    }

    /**
     * Passing true to enableNetwork also disables the other configured networks, so the device
     * attaches to this one.
     */
    private fun connect(
        networkId: Int,
        wifiManager: WifiManager,
        status: (MeasurementReadingStatus) -> Unit,
        method: () -> Unit,
    ) {
        // Success is reported once the network is enabled and reconnect succeeds. Unlike the Q+
        // path, no manager is passed, so there is nothing to unbind.
        val enabled = wifiManager.enableNetwork(networkId, true)

        if (enabled && wifiManager.reconnect()) {
            status(MeasurementReadingStatus.ConnectingSuccess(null))
            // Waits at most 11 polls of 100 ms for a non-zero IP address. After that, method is
            // called whether or not an address was assigned.
            var i = 0
            while (wifiManager.connectionInfo.ipAddress == 0 && i <= 10) {
                Thread.sleep(100)
                i++
            }

            val wifiInfo = wifiManager.connectionInfo
            val ssid: String = wifiInfo.ssid

            method()
        } else {
            status(MeasurementReadingStatus.ConnectingFailure)
        }
    }
}
