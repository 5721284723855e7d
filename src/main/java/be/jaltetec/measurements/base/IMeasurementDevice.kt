/*
 * Defines what each measurement device exposes and, in the companion, picks a device and starts a
 * reading from it. The public Measure composable shows a picker until a valid device value is
 * stored in shared preferences. The private Measure then acts on that value: it launches a
 * communicator activity, opens a Testo app, shows a barcode reader, or joins the Testo 300
 * hotspot. Hotspot joins use requestNetwork with MeasureNetworkCallback from Android Q on, and
 * WifiManager configurations plus connect below it. Both routes end in readHotspot, which fetches
 * the device data over HTTP on an IO thread and reports status and result on the main thread.
 */
package be.jaltetec.measurements.base

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.core.app.ActivityCompat
import androidx.core.content.edit
import be.jaltetec.core.extensions.isNotNullOrBlank
import be.jaltetec.coreviews.barcode.BarcodeReaderViewDialog
import be.jaltetec.measurements.ecom.CommunicatorActivity
import be.jaltetec.measurements.euroindex.EuroIndexDevice
import be.jaltetec.measurements.kane.KaneCommunicatorActivity
import be.jaltetec.measurements.mru.MRUDevice
import be.jaltetec.measurements.testo.TestoDevice
import be.jaltetec.measurements.wohler.WohlerDevice
import java.io.BufferedReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Common shape of a device reading: identity fields, the raw text received and convertValues,
 * whose nullable result means callers must handle a reading that yields no Measurement.
 */
interface IMeasurementDevice {
    var name: String?
    var version: String?
    var serial: String?
    var calibrationDate: Date?

    fun convertValues() : Measurement?

    val rawValue : String?

    companion object {
        // Log tag used by every Log.d call in the companion.
        const val TAG = "MeasurementDevice"

        // Tries the given app first. If it is not installed, it opens the app's listing in the
        // Play Store app, and if that is missing too, the web listing. The last startActivity is
        // not caught, so ActivityNotFoundException escapes when no browser can handle it.
        fun open(activity: Activity, uri: String, appPackageName: String) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                // Needed because the target runs as a separate app in its own task rather than on
                // top of the caller's back stack.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // Limiting the intent to one package makes a missing app throw
                // ActivityNotFoundException instead of offering another handler, which is what
                // triggers the store fallback.
                intent.setPackage(appPackageName)
                activity.startActivity(intent)
            } catch (anfe: ActivityNotFoundException) {
                try {
                    val storeIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$appPackageName")
                    )
                    // Pins the market intent to the Play Store app so it cannot resolve elsewhere;
                    // if that app is absent the inner catch takes over.
                    storeIntent.setPackage("com.android.vending")
                    activity.startActivity(storeIntent)
                }catch (anfe: ActivityNotFoundException) {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
                }
            }
        }

        // Entry point for a reading. On first use it shows the picker; choosing an item writes
        // testoSelected, and the resulting recomposition takes the else branch and dispatches to
        // the private Measure with the stored value.
        @Composable
        fun Measure(
            key: String,
            activity: Activity,
            resultLauncher: ActivityResultLauncher<Intent>?,
            next: (Measurement?) -> Unit,
            onStatusChange: (MeasurementReadingStatus) -> Unit
        ) {
            // The file named by key holds both the chosen device and the hotspot settings read by
            // the private Measure, so both overloads must get the same key.
            val sharedPreferences = activity.getSharedPreferences(key, Context.MODE_PRIVATE)

            // remember keeps this state across recompositions, so preferences are read only on
            // first composition; later changes come from the picker's listener.
            val testoSelected = remember {
                mutableStateOf(sharedPreferences.getString("pref_testo_device", "-1"))
            }
            // The stored key is the picked device's value; anything else shows the picker again.
            if(!MeasurementDevice.values().map { it.value }.contains(testoSelected.value)) {
                //SELECT THE DEVICE TO USE

                val builder = AlertDialog.Builder(activity)
                // The item order follows MeasurementDevice.values(), which is why the listener can
                // turn the clicked index straight back into the same enum entry.
                val deviceArray : Array<CharSequence> = MeasurementDevice.values().map { device -> device.description }.toTypedArray()
                // Remembered per preferences instance so recomposition does not build a new
                // listener while sharedPreferences stays the same.
                val clickListener = remember(sharedPreferences) {
                    DialogInterface.OnClickListener { dialog, deviceIdx ->
                        testoSelected.value = MeasurementDevice.values()[deviceIdx].value
                        // Persisting the choice makes later compositions and later sessions skip
                        // the picker and go straight to the device.
                        sharedPreferences.edit {
                            putString("pref_testo_device", testoSelected.value)
                            apply()
                        }
                        dialog.dismiss()
                    }
                }
                builder
                    .setItems(deviceArray, clickListener)
                    .show()
            } else {
                //OPEN/USE THE DEVICE
                Measure(key, activity, testoSelected.value ?: "", resultLauncher, next, onStatusChange)
            }
        }

        // Dispatches on deviceID. Activity-based devices return their result through whatever
        // registered deviceSelectionListener, not through measureListener. The barcode and hotspot
        // branches report through measureListener and measuringStatusListener. When
        // deviceSelectionListener is null, the activity branches do nothing.
        @Composable
        private fun Measure(
            preferencesFile: String,
            activity: Activity,
            deviceID: String,
            deviceSelectionListener: ActivityResultLauncher<Intent>?,
            measureListener: (Measurement?) -> Unit,
            measuringStatusListener: (MeasurementReadingStatus) -> Unit,
        ) {
            val sharedPreferences = activity.getSharedPreferences(preferencesFile, Context.MODE_PRIVATE)
            // The elvis repeats each default because getString is typed nullable; the default
            // covers both an absent key and a stored null.
            val testoWiFiURL = sharedPreferences.getString("pref_link_testo_url", "http://192.168.43.1:55000/") ?: "http://192.168.43.1:55000/"
            val ssidPeer = sharedPreferences.getString("pref_ssid_testo", "testo300") ?: "testo300"
            val pwPeer = sharedPreferences.getString("pref_pass_testo", "testo300") ?: "testo300"

            // Kane readings go through their own activity; without a launcher nothing is started.
            if(deviceID == MeasurementDevice.KANE.value)
            {
                val intent = Intent(activity, KaneCommunicatorActivity::class.java)
                deviceSelectionListener?.launch(intent)
            } else if(deviceID == MeasurementDevice.ECOM_CL2_BLE.value || deviceID == MeasurementDevice.ECOM_B_BLE.value || deviceID == MeasurementDevice.ECOM_JKNP_HOT.value || deviceID == MeasurementDevice.ECOM_JKNP_BLE.value  || deviceID == MeasurementDevice.ECOM_EN3_HOT.value || deviceID == MeasurementDevice.ECOM_EN3_BLE.value) {
                val intent = Intent(activity, CommunicatorActivity::class.java)
                intent.putExtra("pref_ssid_testo", ssidPeer)
                intent.putExtra("pref_link_testo_key", deviceID)
                deviceSelectionListener?.launch(intent)
            } else if (deviceID == MeasurementDevice.TESTO_330i.value) {
                // Both Testo app launches get the preferences file name.
                TestoDevice.openTesto330i(activity, preferencesFile)
            } else if (deviceID == MeasurementDevice.TESTO_320.value) {
                TestoDevice.openTestoCombustion(activity, preferencesFile)
            } else if (deviceID == MeasurementDevice.TESTO_JALTETEC.value) {
            } else if (deviceID == MeasurementDevice.TESTO_300_HOT.value){
                //The Testo 300 requires network access, the hotspot of the Testo device needs to be swapped open so a call can be made
                val wm = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Reported before the request so the UI can show progress while the system
                    // searches for the hotspot.
                    measuringStatusListener(MeasurementReadingStatus.Searching)
                    // Asks for exactly the configured SSID with its WPA2 passphrase from
                    // preferences.
                    val specifier = WifiNetworkSpecifier.Builder()
                        .setWpa2Passphrase(pwPeer)
                        .setSsid(ssidPeer)
                        .build()
                    // Dropping the INTERNET capability lets the request match a device hotspot
                    // that has no internet uplink.
                    val request = NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .setNetworkSpecifier(specifier)
                        .build()

                    val conn =
                        activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                    val networkCallback =
                        MeasureNetworkCallback(conn, measuringStatusListener, testoWiFiURL, measureListener)
                    // From here MeasureNetworkCallback drives the rest: onAvailable reads the
                    // data, onUnavailable reports failure. If the ConnectivityManager is null, no
                    // request is made and the status stays at Searching.
                    conn?.requestNetwork(request, networkCallback)
                } else {
                    measuringStatusListener(MeasurementReadingStatus.Searching)
                    // Path for Android versions below Q, using the WifiManager configuration
                    // calls.
                    val createNetworkConfig = WifiConfiguration()
                    // WifiConfiguration takes the SSID and an ASCII passphrase wrapped in double
                    // quotes.
                    createNetworkConfig.preSharedKey = "\"" + pwPeer + "\""
                    createNetworkConfig.SSID = "\"" + ssidPeer + "\""
                    // Wi-Fi has to be on before networks can be listed, added or enabled.
                    if(wm != null && !wm.isWifiEnabled) {
                        wm.isWifiEnabled = true
                    }
                    // Polls at most 11 times (count 0 through 10) with 100 ms sleeps, so it waits
                    // about 1.1 s for Wi-Fi to turn on.
                    var count = 0
                    while (wm != null && !wm.isWifiEnabled && count <= 10) {
                        wm.isWifiEnabled = true
                        Thread.sleep(100)
                        count++
                    }
                    if (wm != null && wm.isWifiEnabled) {
                        // Checked before configuredNetworks is read. Without the permission, it
                        // requests it with request code 10 and returns with no status or result
                        // beyond Searching, so the reading has to be started again after the
                        // grant.
                        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 10);
                            return
                        }
                        // Reuses a saved network whose quoted SSID matches; otherwise it adds the
                        // new configuration, and addNetwork returns -1 when that fails.
                        var netID: Int = wm.configuredNetworks?.find {
                            it.SSID == createNetworkConfig.SSID
                        }?.networkId ?: wm.addNetwork(createNetworkConfig)
                        // A -1 result triggers one retry with the passphrase unquoted.
                        if (netID == -1) {
                            createNetworkConfig.preSharedKey = pwPeer
                            netID = wm.addNetwork(createNetworkConfig)
                        }
                        // Any id of 0 or more is a usable network.
                        if (netID > -1) {
                            connect(netID, wm, testoWiFiURL, measureListener, measuringStatusListener)
                        } else {
                            // Even when adding failed, a matching saved entry may exist; the
                            // current connection is dropped before switching to it.
                            val newConfig: WifiConfiguration? =
                                wm.configuredNetworks.find {
                                    it.SSID == createNetworkConfig.SSID
                                }
                            if (newConfig != null) {
                                wm.disconnect()

                                connect(newConfig.networkId, wm, testoWiFiURL, measureListener, measuringStatusListener)
                            } else {
                                // Neither added nor found, so the reading ends with failure and a
                                // null measurement.
                                measuringStatusListener(MeasurementReadingStatus.ConnectingFailure)
                                measureListener(null)
                            }
                        }
                    } else {
                        // Wi-Fi was still off after the wait, so it reports failure and a null
                        // result.
                        Log.d(TAG, "Could not enable WiFi")
                        measuringStatusListener(MeasurementReadingStatus.ConnectingFailure)
                        measureListener(null)
                    }
                }
            } else if (deviceID == MeasurementDevice.TESTO_300_BLE.value) {

            } else if (deviceID == MeasurementDevice.EURO_INDEX.value) {
                // Each scanned barcode is converted and sent on its own, so three barcodes give
                // three measureListener calls. Keying remember on measureListener keeps the
                // lambdas stable until the listener changes.
                val onBarcodesScanned = remember(measureListener) {
                    { barcodes: List<String> ->
                        barcodes.forEach { barcode ->
                            val measurement = EuroIndexDevice(barcode).convertValues()
                            measureListener(measurement)
                        }
                    }
                }
                // Closing the scanner always delivers null to measureListener, even after barcodes
                // were already reported.
                val onDialogDismiss = remember(measureListener) {
                    {
                        measureListener(null)
                    }
                }
                // The dialog is composed as part of this branch and stays as long as the branch
                // does.
                BarcodeReaderViewDialog("be.jaltetec.antelope", onBarcodesScanned, onDialogDismiss)
            } else if (deviceID == MeasurementDevice.MRU.value) {
                // Same barcode flow as above, with MRUDevice doing the conversion.
                val onBarcodesScanned = remember(measureListener) {
                    { barcodes: List<String> ->
                        barcodes.forEach { barcode ->
                            val measurement = MRUDevice(barcode).convertValues()
                            measureListener(measurement)
                        }
                    }
                }
                val onDialogDismiss = remember(measureListener) {
                    {
                        measureListener(null)
                    }
                }
                BarcodeReaderViewDialog("be.jaltetec.antelope", onBarcodesScanned, onDialogDismiss)
            } else if (deviceID == MeasurementDevice.WOEHLER.value) {
                // Same barcode flow again, converted by WohlerDevice.
                val onBarcodesScanned = remember(measureListener) {
                    { barcodes: List<String> ->
                        barcodes.forEach { barcode ->
                            val measurement = WohlerDevice(barcode).convertValues()
                            measureListener(measurement)
                        }
                    }
                }
                val onDialogDismiss = remember(measureListener) {
                    {
                        measureListener(null)
                    }
                }
                BarcodeReaderViewDialog("be.jaltetec.antelope", onBarcodesScanned, onDialogDismiss)
            }
        }

        // Same Wi-Fi joining steps as the Testo 300 branch, but for any given SSID and optional
        // password. On Android Q and later, success is reported through connected(true) by
        // SwapWiFiNetworkCallback instead of a reading. Below Q, connect still reads from swapUrl.
        @SuppressLint("NewApi")
        private fun swapWiFi(
            swapUrl: String,
            SSID: String,
            WiFiPw: String,
            activity: Activity,
            packageName: String,
            connected: (Boolean) -> Unit,
            updateMeasurement: (Measurement?) -> Unit,
            updateMeasurementStatus: (MeasurementReadingStatus) -> Unit
        ){
            val wm = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                updateMeasurementStatus(MeasurementReadingStatus.Searching)
                // When WiFiPw passes isNotNullOrBlank, a WPA2 passphrase is added; otherwise the
                // specifier names only the SSID.
                val specifier = if (WiFiPw.isNotNullOrBlank())
                    WifiNetworkSpecifier.Builder()
                        .setWpa2Passphrase(WiFiPw)
                        .setSsid(SSID)
                        .build()
                else
                    WifiNetworkSpecifier.Builder()
                        .setSsid(SSID)
                        .build()
                // Same request shape as the Testo 300 branch, without the INTERNET capability, so
                // a hotspot with no uplink matches.
                val request = NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .setNetworkSpecifier(specifier)
                    .build()

                val conn =
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                val networkCallback =
                    SwapWiFiNetworkCallback(
                        conn,
                        updateMeasurementStatus,
                        connected,
                        updateMeasurement
                    )
                // SwapWiFiNetworkCallback only binds the process and signals connected, so the
                // caller makes the later HTTP calls itself.
                conn?.requestNetwork(request, networkCallback)
            } else {
                updateMeasurementStatus(MeasurementReadingStatus.Searching)
                val createNetworkConfig = WifiConfiguration()
                // Quoted SSID and passphrase, as required by WifiConfiguration.
                createNetworkConfig.preSharedKey = "\"" + WiFiPw + "\""
                createNetworkConfig.SSID = "\"" + SSID + "\""
                if(wm != null && !wm.isWifiEnabled) {
                    wm.isWifiEnabled = true
                }
                var count = 0
                // Same bounded wait of 11 tries, 100 ms apart, for Wi-Fi to come on.
                while (wm != null && !wm.isWifiEnabled && count <= 10) {
                    wm.isWifiEnabled = true
                    Thread.sleep(100)
                    count++
                }
                if (wm != null && wm.isWifiEnabled) {
                    // Same permission gate as before: it requests the permission and returns, so
                    // the swap must be started again.
                    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 10);
                        return
                    }
                    var netID: Int = wm.configuredNetworks?.find {
                        it.SSID == createNetworkConfig.SSID
                    }?.networkId ?: wm.addNetwork(createNetworkConfig)
                    // Same single retry with the passphrase unquoted when the quoted form is
                    // rejected.
                    if (netID == -1) {
                        createNetworkConfig.preSharedKey = WiFiPw
                        netID = wm.addNetwork(createNetworkConfig)
                    }
                    if (netID > -1) {
                        connect(netID, wm, swapUrl, updateMeasurement, updateMeasurementStatus)
                    } else {
                        val newConfig: WifiConfiguration? =
                            wm.configuredNetworks.find {
                                it.SSID == createNetworkConfig.SSID
                            }
                        // A saved entry with the same SSID is used after dropping the current
                        // connection.
                        if (newConfig != null) {
                            wm.disconnect()

                            connect(newConfig.networkId, wm, swapUrl, updateMeasurement, updateMeasurementStatus)
                        }
                    }
                } else {
                    Log.d(TAG, "Could not enable WiFi")
                    updateMeasurementStatus(MeasurementReadingStatus.ConnectingFailure)
                    updateMeasurement(null)
                }
            }
        }

        // Reports ConnectingSuccess once the network is enabled and reconnect() succeeds, else
        // ConnectingFailure and a null measurement.
        private fun connect(
            netID: Int,
            wm: WifiManager,
            testoWiFiURL: String,
            measureListener: (Measurement?) -> Unit,
            measuringStatusListener: (MeasurementReadingStatus) -> Unit
        ) {
            // The && short-circuits, so reconnect runs only if enableNetwork accepted the id;
            // enableNetwork with true also asks the system to connect to it.
            val connectResult = wm.enableNetwork(netID, true) && wm.reconnect()
            if(connectResult) {
                measuringStatusListener(MeasurementReadingStatus.ConnectingSuccess(null))
                var count = 0
                // Waits up to about 1.1 s for an IP address, where 0 means none yet, and reads in
                // any case once the loop ends.
                while (wm.connectionInfo.ipAddress == 0 && count <= 10) {
                    Thread.sleep(100)
                    count++
                }
                // The SSID is only logged, so the log shows which network was actually joined.
                val info = wm.connectionInfo
                val ssid = info.ssid
                Log.d(TAG, "Wifi SSID is $ssid")
                // Passes no Network, so the request follows the process's default routing, which
                // is now the joined Wi-Fi.
                readHotspot(null, testoWiFiURL, measureListener, measuringStatusListener)
            } else {
                measuringStatusListener(MeasurementReadingStatus.ConnectingFailure)
                measureListener(null)
            }
        }

        // Called from connect and from MeasureNetworkCallback. The HTTP call runs on
        // Dispatchers.IO, and every listener call is switched to Dispatchers.Main. The status goes
        // Reading, then DoneSuccess or DoneError, and measureListener is called once per run.
        internal fun readHotspot(
            network: Network?,
            testoWiFiURL: String,
            measureListener: (Measurement?) -> Unit,
            measuringStatusListener: (MeasurementReadingStatus) -> Unit
        ) {
            GlobalScope.launch(Dispatchers.IO) {
                // Adds the data path with exactly one slash, for example "base/" and "base" both
                // become "base/data".
                val readingPath = if(testoWiFiURL.endsWith("/")) {
                    testoWiFiURL + "data"
                } else {
                    "$testoWiFiURL/data"
                }
                try {
                    withContext(Dispatchers.Main) {
                        measuringStatusListener(MeasurementReadingStatus.Reading)
                    }
                    val url: URL = URL(readingPath)
                    // With a Network, the connection is opened through that network; without one
                    // it uses the default route.
                    val httpConn = if(network == null) {
                        (url.openConnection() as HttpURLConnection)
                    } else {
                        (network.openConnection(url))
                    }
                    // Connect and read each time out after 5 s; a timeout throws and lands in the
                    // catch as DoneError.
                    httpConn.connectTimeout = 5000
                    httpConn.readTimeout = 5000
                    // Asks the device to close the socket after the reply instead of keeping it
                    // alive.
                    httpConn.setRequestProperty("Connection", "close")
                    httpConn.connect()
                    httpConn.getInputStream().available()
                    // Reads the whole body as one string, and use closes the reader afterwards.
                    val response = httpConn.inputStream?.bufferedReader()?.use(BufferedReader::readText)
                    withContext(Dispatchers.Main) {
                        // A null body counts as an error and gives a null measurement.
                        if(response != null) {
                            measuringStatusListener(MeasurementReadingStatus.DoneSuccess)
                            // TestoDevice parses the body, and its convertValues result, null
                            // included, is passed on unchanged.
                            val testo = TestoDevice(response)
                            measureListener(testo.convertValues())
                        } else {
                            measuringStatusListener(MeasurementReadingStatus.DoneError)
                            measureListener(null)
                        }
                    }
                } catch (e: Exception) {
                    Log.d(TAG, e.message ?: "")
                    withContext(Dispatchers.Main) {
                        measuringStatusListener(MeasurementReadingStatus.DoneError)
                        measureListener(null)
                    }
                }
            }
        }

    }
}
