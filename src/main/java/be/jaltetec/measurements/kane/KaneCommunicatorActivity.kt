/*
 * Checks for Bluetooth Low Energy, asks for the scan and connect permissions (fine location before
 * Android 12), and starts the link only once they are held, either right away or from the
 * permission result. The communicator reports status changes through a callback, which forwards
 * them to the view model as KaneStatusModified events. The screen reads that view model, and
 * confirming ends the activity with the serialized device.
 */
package be.jaltetec.measurements.kane

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import be.jaltetec.core.extensions.hasPermission
import be.jaltetec.core.extensions.missingSystemFeature
import be.jaltetec.core.extensions.toast
import be.jaltetec.measurements.utils.AppTheme
import com.google.gson.Gson

/**
 * Reads a Kane analyser over Bluetooth Low Energy. Confirming on the screen returns the device,
 * with its values, as JSON under "kaneValues" with RESULT_OK.
 */
class KaneCommunicatorActivity : ComponentActivity() {

    private lateinit var vm: KaneCommunicatorViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without BLE the activity finishes before any communicator or view model is built, and
        // return skips the rest of onCreate.
        if (packageManager.missingSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            toast("Sorry, your device does not support Bluetooth Low Energy.")
            finish()
            return
        }
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        else
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        // The status callback is created before the view model exists, so it reads model only when
        // it fires; model is set right after the provider returns.
        lateinit var model: KaneCommunicatorViewModel
        val communicator = KaneCommunicator(application) { model.onEvent(KaneEvent.KaneStatusModified(it)) }
        // ViewModelProvider calls the factory only when this activity has no
        // KaneCommunicatorViewModel yet; otherwise it returns the existing one.
        vm = ViewModelProvider(this, KaneFactory(communicator)).get(KaneCommunicatorViewModel::class.java)
        model = vm
        if (permissions.all { hasPermission(it) }) {
            vm.connect()
        } else {
            // The answer arrives in onRequestPermissionsResult, which does not look at request
            // code 2.
            ActivityCompat.requestPermissions(this, permissions, 2)
        }
        setContent {
            // The bottom navigation bar inset is added on top of the Scaffold padding so the
            // content clears the bar.
            val insets = WindowInsets.navigationBars.asPaddingValues()
            AppTheme {
                Scaffold { padding ->
                    MeasurementValuesScreen(
                        modifier = Modifier.padding(padding).padding(bottom = insets.calculateBottomPadding()),
                        vm = vm,
                        onConfirm = { device ->
                            setResult(RESULT_OK, Intent().putExtra("kaneValues", Gson().toJson(device)))
                            finish()
                        }
                    )
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result, as when the request is interrupted, or any denied permission finishes
        // the activity without connecting.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            vm.connect()
        } else {
            finish()
        }
    }

    /**
     * Builds only KaneCommunicatorViewModel around the given communicator.
     */
    inner class KaneFactory(private val communicator: KaneCommunicator) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The class check runs before the unchecked cast, so the cast only happens for the
            // view model class.
            if (modelClass.isAssignableFrom(KaneCommunicatorViewModel::class.java)) {
                return KaneCommunicatorViewModel(communicator) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
