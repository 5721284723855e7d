package be.jaltetec.antelope.certificate.measurement.v2

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.BaseComponentActivity
import be.jaltetec.measurements.utils.AppTheme
import be.jaltetec.antelope.utils.factory.OrderIdVMFactory
import be.jaltetec.core.extensions.toast
import be.jaltetec.measurements.base.MeasurementDevice
import be.jaltetec.measurements.ecom.ECOMDevice
import be.jaltetec.measurements.kane.KaneDevice
import be.jaltetec.measurements.testo.TestoDevice
import be.jaltetec.measurements.testo.TestoJaltetecDeviceI
import com.google.gson.Gson
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Screen for one order's measurements. Readings from deep links, the BLE launcher and external
 * device apps all go into the view model through importMeasurement.
 */
class MeasurementV2Activity : BaseComponentActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// A missing ORDER_ID extra gives 0, the same as getLong's default.
		val orderId = intent?.extras?.getLong("ORDER_ID") ?: 0L
		vm =
			ViewModelProvider(this, OrderIdVMFactory(orderId)).get(MeasurementV2ViewModel::class.java)
		setContent {
			AppTheme {
				MeasurementV2Content(this)
			}
		}
	}

	override fun onStop() {
		super.onStop()
		val preference = getSharedPreferences("instacert", Context.MODE_PRIVATE)
		val testoSSID = preference.getString("pref_ssid_testo", "testo300") ?: "testo300"
		val testoDevice = preference.getString("pref_testo_device", "-1") ?: "-1"
		try {
			// A non-numeric preference falls back to device 0. The default "-1" is passed on as
			// -1.
			val device = MeasurementDevice.get(testoDevice.toIntOrNull() ?: 0)
			// Release the Wi-Fi hotspot of the measurement device
			if (device?.isHotspot() == true) {
				// The process is unbound before the callback is unregistered, so no traffic stays
				// pinned to the hotspot network.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					networkCallback?.let {
						connectivityManager?.bindProcessToNetwork(null)
						connectivityManager?.unregisterNetworkCallback(it)
						Timber.d("Measure.Hotspot.Disconnecting")
					}
				} else {
					val wifiManager =
						applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
					wifiManager.connectionInfo.let { info ->
						if (info.ssid == "\"$testoSSID\"") {
							val netId = info.networkId
							wifiManager.disconnect()
							wifiManager.disableNetwork(netId)
						}
					}
				}
			}
		} catch (e: Exception) {
			Timber.e(e)
		}
	}

	override fun onPause() {
		super.onPause()
		// lifecycleScope stays active after onPause, so saving can finish while the activity is in
		// the background.
		lifecycleScope.launch {
			vm.saveInformation()
		}
	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)

		when {
			// Both "result" and "id" must be present, but only "result" is imported. Any other
			// intent goes to TestoDevice for parsing.
			intent.data?.queryParameterNames?.contains("result") == true &&
					intent.data?.queryParameterNames?.contains("id") == true -> (vm as MeasurementV2ViewModel).importMeasurement(
				intent.data?.getQueryParameter("result")
			)
			else -> (vm as MeasurementV2ViewModel).importMeasurement(TestoDevice.handleIntent(intent))
		}
	}

	var connectivityManager: ConnectivityManager? = null
	var networkCallback: ConnectivityManager.NetworkCallback? = null

	private val requestMultiplePermissions =
		registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
			permissions.entries.forEach { Timber.d("MeasurementV2Activity: permissions[${it.key}] = ${it.value}") }
		}

	private val requestBluetooth =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
			Timber.d("MeasurementV2Activity: bt ${it.resultCode == RESULT_OK}")
		}

	private val bleLauncher =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
			if (result.resultCode == RESULT_OK) {
				result.data?.getStringExtra("json")?.let {
					(vm as MeasurementV2ViewModel).importMeasurement(TestoDevice(it).convertValues())
				}
			}
			// Runs for every result code, including cancellation.
			lifecycleScope.launch {
				handleBleResult()
			}
		}

	private val resultLauncher =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
			if (result.resultCode == RESULT_OK) {
				result.data?.getStringExtra("MEASUREMENTS")?.let { measurementDeviceValues ->
					(vm as MeasurementV2ViewModel).importMeasurement(
						TestoJaltetecDeviceI(measurementDeviceValues).convertValues()
					)
				}
				// Each payload is parsed separately, so a bad ECOM value still lets the Kane value
				// be imported. Gson returns null for empty input, which let skips.
				result.data?.getStringExtra("ecomValues")?.let {
					try {
						val measurementValues = Gson().fromJson(it, ECOMDevice::class.java)
						measurementValues?.let { (vm as MeasurementV2ViewModel).importMeasurement(it.convertValues()) }
					} catch (e: Exception) {
						val error = getString(R.string.error_received_values)
						toast(error)
						Timber.w(e)
					}
				}
				result.data?.getStringExtra("kaneValues")?.let {
					Timber.d("kaneValues[$it]")
					try {
						val measurementValues = Gson().fromJson(it, KaneDevice::class.java)
						measurementValues?.let { (vm as MeasurementV2ViewModel).importMeasurement(it.convertValues()) }
					} catch (e: Exception) {
						val error = getString(R.string.error_received_values)
						toast(error)
						Timber.w(e)
					}
				}
			}
			// Runs whether or not the result was OK.
			lifecycleScope.launch {
				handleResultLaunch()
			}
		}
}
