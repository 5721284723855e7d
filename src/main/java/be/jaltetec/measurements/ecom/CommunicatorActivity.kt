/*
 * Picks a transport for an analyser named by the launching intent, connects a view model through
 * it, and returns the collected measurements to the caller. Hotspot devices get a TCP communicator
 * built from a stored host:port; the connection is polled, and on timeout the code tries to swap
 * Wi-Fi. Other devices need Bluetooth permissions and get a BLE communicator whose status callback
 * feeds the view model's status flow. After setup, a confirm observer returns vm.json as the
 * result and finishes, while a Compose screen shows MeasurementValues over the same view model.
 */
package be.jaltetec.measurements.ecom

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.ui.Modifier
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import be.jaltetec.core.extensions.hasPermission
import be.jaltetec.core.extensions.missingSystemFeature
import be.jaltetec.core.extensions.toString
import be.jaltetec.core.extensions.toast
import be.jaltetec.measurements.base.MeasurementDevice
import be.jaltetec.measurements.utils.AppTheme
import be.jaltetec.measurements.utils.Communicator
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CommunicatorActivity : ComponentActivity() {

    /**
     * Assigned in only some branches of onCreate, yet read after the try block; the isInitialized
     * check in the catch keeps the observer and the UI from reaching an unassigned value.
     */
    private lateinit var vm: CommunicatorViewModel

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Despite its name, this extra holds a numeric device id; it is parsed with toIntOrNull,
        // so a missing or non-numeric value becomes id 0.
        val ssid = intent?.getStringExtra("pref_link_testo_key")
        try {
            val wifiSsid = intent?.getStringExtra("pref_ssid_testo") ?: ""
            // The activity quits only when the phone lacks BLE and the device is not a hotspot; an
            // unknown id gives a null device, which counts as not a hotspot and so still needs
            // BLE.
            if (packageManager.missingSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) &&
                MeasurementDevice.get(ssid?.toIntOrNull() ?: 0)?.isHotspot != true) {
                toast("Sorry, your device does not support Bluetooth Low Energy.")
                finish()
                return
            }
            val id = ssid?.toIntOrNull() ?: 0
            val device = MeasurementDevice.get(id)
            if (device?.isHotspot == true) {
                // The analyser's address, host:port, is a setting of the app's preferences.
                val (host, port) = (getSharedPreferences("instacert", MODE_PRIVATE)
                    .getString("pref_ecom_address", null) ?: "192.168.55.1:4000").split(":")
                // A stored address without a colon fails in the destructuring above, and a
                // non-numeric port fails here; both reach the catch before vm is assigned, so the
                // activity finishes.
                val communicator = TCPCommunicator(host, port.toInt())
                // ViewModelProvider hands back an existing view model after a configuration
                // change, so this communicator is only used the first time; that is why the
                // connection state is checked next.
                vm = ViewModelProvider(this, CommunicatorFactory(communicator)).get(CommunicatorViewModel::class.java)
                if (!vm.isConnected()) {
                    Log.i("Communicator", "onCreate() - connecting")
                    vm.connect()
                    lifecycleScope.launch {
                       var counter = 0
                        // The counter is checked from 0 to 5, so the loop waits up to six
                        // one-second delays before the final check.
                        while (!vm.isConnected() && counter <= 5) {
                            counter++
                            delay(1_000)
                        }
                        if (!vm.isConnected()) {
                            Log.i("Communicator", "onCreate() - connecting failed")
                            // The SSID comes from the "pref_ssid_testo" extra, or is empty when
                            // that extra is absent.
                            swapWiFi(wifiSsid)
                        } else {
                            Log.i("Communicator", "onCreate() - connected starting communication")
                            vm.communicate()
                        }
                    }
                } else {
                    Log.i("Communicator", "onCreate() - already connected starting communication")
                    vm.communicate()
                }
            } else {
                // check permissions
                val blePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val access = hasPermission(Manifest.permission.BLUETOOTH_SCAN) && hasPermission(Manifest.permission.BLUETOOTH_CONNECT)
                    if (!access) {
                        ActivityCompat.requestPermissions(this, arrayOf(
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_CONNECT
                        ), 2)
                    }
                    access
                } else {
                    val access = hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    if (!access) {
                        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 2)
                    }
                    access
                }
                if (blePermission) {
                    // The lambda reads vm only when a status arrives, so it can refer to the view
                    // model assigned on the next line.
                    val communicator = BLECommunicator(application) {
                        lifecycleScope.launch { vm.status.emit(it) }
                    }
                    vm = ViewModelProvider(this, CommunicatorFactory(communicator)).get(CommunicatorViewModel::class.java)
                    vm.connect()
                    // Runs on the IO dispatcher and polls once a second with no limit until the
                    // BLE link reports connected.
                    lifecycleScope.launch(Dispatchers.IO) {
                        while(!vm.isConnected()) {
                            println("Waiting for connection ${Date().toString("HH:mm:SSS")}")
                            delay(1_000)
                        }
                        vm.communicate()
                    }
                } else {
                    // Without permission, vm is still created over a TCPCommunicator, so the code
                    // below can use it; finish() does not return, and the activity closes after
                    // onCreate ends.
                    val communicator = TCPCommunicator()
                    vm = ViewModelProvider(this, CommunicatorFactory(communicator)).get(CommunicatorViewModel::class.java)
                    finish()
                }
            }
        } catch (cause: Exception) {
            // Any failure during setup is logged; without a view model the activity finishes.
            Log.e("Communicator", cause.stackTraceToString())
            if (!::vm.isInitialized) {
                finish()
                return
            }
        }
        // When confirm turns true, the view model's JSON goes back to the caller under
        // "ecomValues" with RESULT_OK.
        vm.confirm.observe(this) {
            if (it) {
                val intent = Intent()
                intent.putExtra("ecomValues", vm.json)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
        setContent {
            val insets = WindowInsets.navigationBars.asPaddingValues()
            AppTheme {
                Scaffold(
                    topBar = {
                        TopAppBar(
                            title = { null },
                            navigationIcon = {
                                IconButton(onClick = { onBackPressed() }) {
                                    Icon(Icons.Default.Phone, "ecom icon")
                                }
                            },
                            colors = TopAppBarDefaults.topAppBarColors(
                                containerColor = MaterialTheme.colors.primary,
                                titleContentColor = MaterialTheme.colors.onPrimary
                            )
                        )
                    }
                ) { padding ->
                    val modifier = Modifier.padding(padding).padding(bottom = insets.calculateBottomPadding())
                    MeasurementValues(modifier, vm)
                }
            }
        }
    }

    /**
     * Each time the connection is lost, the callback calls swapWiFi again with the same SSID, so
     * retries go on with no limit. Status messages flow into vm.status.
     */
    private fun swapWiFi(ssid: String) {
        Communicator.swapWiFi(
            ssid,
            "",
            this,
            methodWhenConnected = { vm.communicate() },
            methodWhenLost = {
                println("CommunicatorActivity - swapWiFi($ssid) - methodWhenLost")
                swapWiFi(ssid)
            },
            status = { lifecycleScope.launch { vm.status.emit(it) } }
        )
    }

    /**
     * Builds only CommunicatorViewModel over the given communicator; any other requested class
     * throws IllegalArgumentException.
     */
    inner class CommunicatorFactory(private val communicator: ECOMCommunicator) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(CommunicatorViewModel::class.java)) {
                return CommunicatorViewModel(communicator) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
