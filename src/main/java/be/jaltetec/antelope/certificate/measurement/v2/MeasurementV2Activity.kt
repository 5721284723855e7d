/*
 * Compose screen for typing in and importing combustion readings (CO2, O2, CO, efficiency,
 * pressures, temperatures) for each measurement of each boiler of an order. The view model holds
 * the order and the flows the UI reads: currentMeasurement, recompose, check, measuring and
 * selectedKetel. MeasurementContent draws label, value and limit columns; processChoice turns a
 * menu choice into measure, skip, manual or delete. Measure starts a device flow. Results come
 * back through the activity-result launchers or onNewIntent into importMeasurement, and a positive
 * recompose value copies them into the field states. Hotspot handles stored by Measure on
 * ConnectingSuccess are released again in onStop.
 */
package be.jaltetec.antelope.certificate.measurement.v2

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.BaseComponentActivity
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.antelope.certificate.measurement.Measurement
import be.jaltetec.antelope.certificate.measurement.testo300ble.Testo300LEActivity
import be.jaltetec.antelope.settings.DeviceDialogPicker
import be.jaltetec.antelope.settings.SettingsDialogState
import be.jaltetec.antelope.utils.DarkColorPalette as darkColorPalette
import be.jaltetec.antelope.utils.LightColorPalette as lightColorPalette
import be.jaltetec.antelope.utils.extensions.getSharedPreference
import be.jaltetec.antelope.utils.factory.DialogFactory
import be.jaltetec.antelope.utils.factory.OrderIdVMFactory
import be.jaltetec.core.extensions.fetchAvailableDevices
import be.jaltetec.core.extensions.isNotNullOrBlank
import be.jaltetec.core.extensions.subtract
import be.jaltetec.core.extensions.toast
import be.jaltetec.core.utils.ExternalDevice
import be.jaltetec.coreviews.outlinedtextfields.DoubleOutlinedTextField
import be.jaltetec.coreviews.theme.grey300
import be.jaltetec.coreviews.theme.grey700
import be.jaltetec.coreviews.theme.orange300
import be.jaltetec.measurements.base.IMeasurementDevice
import be.jaltetec.measurements.base.Measurement as DeviceMeasurement
import be.jaltetec.measurements.base.MeasurementDevice
import be.jaltetec.measurements.base.MeasurementReadingStatus
import be.jaltetec.measurements.ecom.ECOMDevice
import be.jaltetec.measurements.kane.KaneDevice
import be.jaltetec.measurements.testo.TestoDevice
import be.jaltetec.measurements.testo.TestoJaltetecDeviceI
import be.jaltetec.measurements.utils.AppTheme
import be.jaltetec.testotradecom.MeasureActivity
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.ui.platform.LocalConfiguration
import androidx.constraintlayout.compose.ConstraintLayout
import be.jaltetec.antelope.certificate.ActivityViewModel
import be.jaltetec.antelope.certificate.CertificatePart
import be.jaltetec.coreviews.utils.size.SizeFactory

/**
 * Activity for the measurement part of a certificate. It builds its view model from the order id,
 * draws everything in Compose, saves on pause and returns the next part to its caller through the
 * result intent.
 */
class MeasurementV2Activity : BaseComponentActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Bundle.getLong already yields 0 for a missing key, so an intent without extras and one
		// without ORDER_ID both end up with order id 0.
		val orderId = intent?.extras?.getLong("ORDER_ID") ?: 0L
		// vm is inherited and typed as the base view model, which is why later code casts it to
		// MeasurementV2ViewModel. It must be assigned before setContent, because the composables
		// read it on their first pass. The factory passes orderId to the view model, and the
		// provider keeps the same instance across configuration changes.
		vm =
			ViewModelProvider(this, OrderIdVMFactory(orderId)).get(MeasurementV2ViewModel::class.java)
		setContent {
			AppTheme {
				MeasurementV2Content(this)
			}
		}
	}

	/**
	 * Ends the part. The caller gets RESULT_OK plus a "next" extra holding the view model's
	 * nextPage, so the caller decides which part opens after this one.
	 */
	override fun nextAction() {
		with(Intent()) {
			putExtra("next", (vm as MeasurementV2ViewModel).nextPage)
			setResult(Activity.RESULT_OK, this)
			finish()
		}
	}

	/**
	 * Releases the Wi-Fi link to a hotspot-type measurement device when the screen stops, so the
	 * phone does not stay bound to the device's network after leaving.
	 */
	override fun onStop() {
		super.onStop()
		// Reads the same "instacert" preferences the device settings write: the hotspot SSID and
		// the selected device number, each with a default when unset.
		val preference = getSharedPreferences("instacert", Context.MODE_PRIVATE)
		val testoSSID = preference.getString("pref_ssid_testo", "testo300") ?: "testo300"
		val testoDevice = preference.getString("pref_testo_device", "-1") ?: "-1"
		try {
			// A non-numeric stored value turns into 0 before lookup. The default "-1" parses to
			// -1. Whatever get returns for either, a null device skips the release, because of the
			// == true check.
			val device = MeasurementDevice.get(testoDevice.toIntOrNull() ?: 0)
			// Release the Wi-Fi hotspot of the measurement device
			if (device?.isHotspot == true) {
				// From Android Q on, the connection comes from a network request, so releasing it
				// means unbinding the process and unregistering the callback that Measure stored
				// on ConnectingSuccess. If no callback was stored, nothing is done.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					networkCallback?.let {
						// Unbinding before unregistering stops later sockets of the process from
						// being routed to the device network once the request is dropped.
						connectivityManager?.bindProcessToNetwork(null)
						connectivityManager?.unregisterNetworkCallback(it)
						Timber.d("Measure.Hotspot.Disconnecting")
					}
				} else {
					// Older releases join the hotspot as a saved network, so the code disconnects
					// and disables that network, but only when the phone is still on it.
					val wifiManager =
						applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
					// WifiInfo.getSSID returns a UTF-8 SSID wrapped in double quotes, so the
					// stored SSID is quoted before the comparison. For the default "testo300" the
					// string compared is "\"testo300\"".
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
			// Any failure during release is logged and swallowed, so stopping the screen never
			// crashes on it.
			Timber.e(e)
		}
	}

	/**
	 * Saves on every pause, so values typed in are kept when the user leaves for a device app or
	 * the screen goes to the background.
	 */
	override fun onPause() {
		super.onPause()
		lifecycleScope.launch {
			vm.saveInformation()
		}
	}

	/**
	 * Handles an intent that reopens this activity, as when an external measuring app calls back
	 * into it.
	 */
	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)

		// A data URI that carries both "result" and "id" query parameters is imported from its raw
		// "result" value. The "panda" branch of Measure sends an "id" parameter when it starts its
		// app. Every other intent goes through TestoDevice.handleIntent, and its result is
		// imported whatever it is.
		when {
			intent.data?.queryParameterNames?.contains("result") == true &&
					intent.data?.queryParameterNames?.contains("id") == true -> (vm as MeasurementV2ViewModel).importMeasurement(
				intent.data?.getQueryParameter("result")
			)
			else -> (vm as MeasurementV2ViewModel).importMeasurement(TestoDevice.handleIntent(intent))
		}
	}

	/**
	 * Set by Measure when the reading status becomes ConnectingSuccess, and read in onStop to
	 * release the hotspot network. It stays null until a hotspot connection is made.
	 */
	var connectivityManager: ConnectivityManager? = null
	/**
	 * Callback paired with connectivityManager. onStop only unregisters when this is non-null.
	 */
	var networkCallback: ConnectivityManager.NetworkCallback? = null

	/**
	 * Launchers are created in property initializers because registerForActivityResult has to be
	 * called before the activity reaches STARTED. Registering later, from a composable for
	 * example, would throw.
	 */
	private val requestMultiplePermissions =
		registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
			permissions.entries.forEach { Timber.d("MeasurementV2Activity: permissions[${it.key}] = ${it.value}") }
			// An empty result map, as when the request is cancelled, counts as not granted. Only
			// when every requested permission comes back true is the BLE screen started, which
			// carries on the "6" branch of Measure after the user answers the prompt.
			if (permissions.isNotEmpty() && permissions.values.all { it }) {
				// CLEAR_TOP brings back an existing Testo300LEActivity instead of stacking a
				// second one.
				bleLauncher.launch(
					Intent(this, Testo300LEActivity::class.java)
						.apply {
							addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
						}
				)
			}
		}

	private val requestBluetooth =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
			// The result of the Bluetooth-enable request is only logged. On pre-S releases the BLE
			// screen is launched without waiting for it.
			Timber.d("MeasurementV2Activity: bt ${it.resultCode == RESULT_OK}")
		}

	/**
	 * Receives the BLE device screen's result. On RESULT_OK its "json" extra is parsed by
	 * TestoDevice and converted into a measurement for the current column.
	 */
	private val bleLauncher =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
			if (result.resultCode == RESULT_OK) {
				result.data?.getStringExtra("json")?.let {
					(vm as MeasurementV2ViewModel).importMeasurement(TestoDevice(it).convertValues())
				}
			}
			// Runs for every result code, cancelled included, so the measuring state is reset even
			// when nothing was imported.
			lifecycleScope.launch {
				handleBleResult()
			}
		}

	/**
	 * Shared result handler for the device screens started with resultLauncher: MeasureActivity,
	 * and the IMeasurementDevice flows that receive this launcher.
	 */
	private val resultLauncher =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
			if (result.resultCode == RESULT_OK) {
				// The three extras are checked one after another, so a single result carrying more
				// than one of them imports each in turn.
				result.data?.getStringExtra("MEASUREMENTS")?.let { measurementDeviceValues ->
					(vm as MeasurementV2ViewModel).importMeasurement(
						TestoJaltetecDeviceI(measurementDeviceValues).convertValues()
					)
				}
				// The JSON form is parsed straight into ECOMDevice. A null parse result is
				// skipped. A parse or conversion failure shows the error string and is logged as a
				// warning instead of crashing.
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
				// Handled like ecomValues but parsed into KaneDevice. The raw payload is also
				// logged at debug level.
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
			// As in bleLauncher, the reset runs whatever the result code was.
			lifecycleScope.launch {
				handleResultLaunch()
			}
		}


    /**
     * Right-hand column of limits for each reading. Its rows must follow the same conditions, in
     * the same order, as LabelColumn and MeasurementColumn, or the rows of the three columns would
     * no longer line up.
     */
    @Composable
    fun LimitColumn(
        modifier: Modifier,
        boiler: Boiler,
        vm: MeasurementV2ViewModel
    ) {
        // The limits come from the boiler's first measurement only, so every column of the boiler
        // is treated as sharing them. first() throws on a boiler with no measurements.
        val measurement = boiler.measurements.first()

        // recompose is a counter flow, and a value above zero means an import or other change
        // wants the UI refreshed.
        val recompose = vm.recompose.collectAsState(0)
        if (recompose.value > 0) {
            // SideEffect runs only after the composition is applied, so the view model's flags
            // change after the new values are on screen, not in the middle of composing.
            SideEffect {
                lifecycleScope.launch {
                    vm.apply {
                        // A refresh normally marks the data dirty. A refresh caused by an import
                        // clears both flags instead, so imported values are not treated as unsaved
                        // user edits. savedData is then bumped and validation runs again.
                        isDirty.value = true
                        if (isImporting.value) {
                            isDirty.value = false
                            isImporting.value = false
                        }
                        savedData.value = savedData.value + 1
                        validate()
                    }
                }
            }
        }

        val captionStyle = MaterialTheme.typography.caption
        // The first row is a 20 dp header, the same height as the header rows of the other
        // columns, so the reading rows start level.
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                stringResource(R.string.app_limit),
                modifier = Modifier.height(20.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6
            )
            // Each limit value is put into its string resource, and an empty string is used when
            // the measurement is null.
            Text(
                stringResource(R.string.measurement_co2_limit, measurement?.grensCO2 ?: ""),
                modifier = modifier,
                style = captionStyle
            )
            Text(
                stringResource(R.string.measurement_o2_limit, measurement?.grensO2 ?: ""),
                modifier = modifier,
                style = captionStyle
            )
            Text(
                stringResource(R.string.measurement_co_limit, measurement?.grensCO ?: ""),
                modifier = modifier,
                style = captionStyle
            )
            Text(
                stringResource(R.string.measurement_eff_lower_limit, measurement?.grensRendement ?: ""),
                modifier = modifier,
                style = captionStyle
            )
            // The upper-efficiency row exists only for gewest "V", matching the extra field in
            // MeasurementColumn.
            if (vm.order.certification?.gewest == "V") {
                Text(
                    stringResource(R.string.measurement_eff_upper_limit),
                    modifier = modifier,
                    style = captionStyle
                )
            }
            // Chimney-pressure limit row, with a help icon next to it under the conditions below.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    stringResource(R.string.measurement_pressure_chimney_limit, measurement?.grensDrukSchoorsteen ?: ""),
                    modifier = modifier,
                    style = captionStyle
                )
                // Taken during composition, because the icon's click lambda cannot read
                // composition locals.
                val ctx = LocalContext.current
                // True when any measurement of any boiler has a mandatory but incorrect exhaust pressure
                val highChimneyPressure = vm.order.certification?.ketels?.any { ketel ->
                    ketel.measurements.any { m ->
                        m.drukSchoorsteen != null &&
                                m.isExhaustPressureMandatory(vm.order.certification?.gewest, boiler.stooktoestel) &&
                                !m.isExhaustPressureCorrect(vm.order.certification?.gewest)
                    }
                } ?: false
                // The help icon only appears for gewest "B". Tapping it shows two strings joined
                // with a space.
                if (highChimneyPressure && vm.order.certification?.gewest == "B" &&
                    (recompose.value > 0 || recompose.value <= 0)) {
                    IconButton(
                        onClick = {
                            ctx.toast(
                                ctx.getString(R.string.measurement_b_o_explanation) +
                                        " " +
                                        ctx.getString(R.string.device_label_other)
                            )
                        }
                    ) {
                        Icon(painterResource(R.drawable.round_help_outline_24), "",
                            tint = Color.White)
                    }
                }
            }
            Text(
                stringResource(R.string.measurement_flue_temperature_limit),
                modifier = modifier,
                style = captionStyle
            )
            Text(
                stringResource(R.string.measurement_ambient_temperature_limit),
                modifier = modifier,
                style = captionStyle
            )
            Text(
                stringResource(R.string.measurement_nett_flue_temperature_limit, measurement?.grensNettoTemperatuur ?: ""),
                modifier = modifier,
                style = captionStyle
            )
            // The three gas-pressure rows need both gewest "V" or "B" and a boiler fuel of type
            // GAS.
            if (vm.order.certification?.gewest == "V" || vm.order.certification?.gewest == "B") {
                if (boiler.fuel?.type == FuelTypes.GAS.value) {
                    Text(
                        stringResource(R.string.measurement_pressure_static_limit),
                        modifier = modifier,
                        style = captionStyle
                    )
                    Text(
                        stringResource(R.string.measurement_pressure_dynamic_limit),
                        modifier = modifier,
                        style = captionStyle
                    )
                    Text(
                        stringResource(R.string.measurement_pressure_burner_limit),
                        modifier = modifier,
                        style = captionStyle
                    )
                }
            }
            // Smoke index and pump pressure rows are shown for liquid fuel, whatever the gewest.
            if (boiler.fuel?.type == FuelTypes.LIQUID.value) {
                Text(
                    stringResource(R.string.measurement_smoke_index_limit, measurement?.grensRookIndex ?: ""),
                    modifier = modifier,
                    style = captionStyle
                )
                Text(
                    stringResource(R.string.measurement_pressure_pump_limit),
                    modifier = modifier,
                    style = captionStyle
                )
            }
            // The water-temperature row is always last, as in the other two columns.
            Text(
                stringResource(R.string.measurement_water_temperature_limit),
                modifier = modifier,
                style = captionStyle
            )
        }
    }


	// This file shows part of the class MeasurementV2Activity: the composable that lays out
	// the labels of the measurement column, choosing some of them by the certification region and the boiler's fuel.

    @Composable
    fun LabelColumn(modifier: Modifier, boiler: Boiler, model: MeasurementV2ViewModel) {
        // The first row is a blank placeholder at the 20 dp header height, so the labels line up
        // with the measurement titles in the value columns.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.app_nbsp),
                modifier = Modifier.height(20.dp),
                style = MaterialTheme.typography.body2
            )

            Text(
                text = stringResource(R.string.measurement_co2),
                modifier = modifier,
                style = MaterialTheme.typography.body2
            )

            Text(
                text = stringResource(R.string.measurement_o2),
                modifier = modifier,
                style = MaterialTheme.typography.body2
            )

            Text(
                text = stringResource(R.string.measurement_co),
                modifier = modifier,
                style = MaterialTheme.typography.body2
            )

            Text(
                text = stringResource(R.string.measurement_eff_lower),
                modifier = modifier,
                style = MaterialTheme.typography.body2
            )

            // Rows are added or left out under the same tests as LimitColumn and
            // MeasurementColumn. A different test here would shift every row below it.
            if (model.order.certification?.gewest == "V") {
                Text(
                    text = stringResource(R.string.measurement_eff_upper),
                    modifier = modifier,
                    style = MaterialTheme.typography.body2
                )
            }

            // For "B" the chimney row gets a different label, but it is still exactly one row, so
            // the alignment holds.
            if (model.order.certification?.gewest == "B") {
                Text(
                    text = stringResource(R.string.measurement_negative_pressure_chimney),
                    modifier = modifier,
                    style = MaterialTheme.typography.body2
                )
            } else {
                Text(
                    text = stringResource(R.string.measurement_pressure_chimney),
                    modifier = modifier,
                    style = MaterialTheme.typography.body2
                )
            }

            Text(
                text = stringResource(R.string.measurement_flue_temperature),
                modifier = modifier,
                style = MaterialTheme.typography.body2
            )

            Text(
                text = stringResource(R.string.measurement_ambient_temperature),
                modifier = modifier,
                style = MaterialTheme.typography.body2
            )

            Text(
                text = stringResource(R.string.measurement_nett_flue_temperature),
                modifier = modifier,
                style = MaterialTheme.typography.body2
            )

            // Same test as LimitColumn, written as a list lookup. A null gewest is in neither
            // list, so no gas rows are shown.
            if (listOf("V", "B").contains(model.order.certification?.gewest)) {
                if (boiler.fuel?.type == FuelTypes.GAS.value) {
                    Text(
                        text = stringResource(R.string.measurement_pressure_static),
                        modifier = modifier,
                        style = MaterialTheme.typography.body2
                    )

                    Text(
                        text = stringResource(R.string.measurement_pressure_dynamic),
                        modifier = modifier,
                        style = MaterialTheme.typography.body2
                    )

                    Text(
                        text = stringResource(R.string.measurement_pressure_burner),
                        modifier = modifier,
                        style = MaterialTheme.typography.body2
                    )
                }
            }

            // Liquid-fuel rows, matching the smoke-index and pump fields.
            if (boiler.fuel?.type == FuelTypes.LIQUID.value) {
                Text(
                    text = stringResource(R.string.measurement_smoke_index),
                    modifier = modifier,
                    style = MaterialTheme.typography.body2
                )

                Text(
                    text = stringResource(R.string.measurement_pressure_pump),
                    modifier = modifier,
                    style = MaterialTheme.typography.body2
                )
            }

            Text(
                text = stringResource(R.string.measurement_water_temperature),
                modifier = modifier,
                style = MaterialTheme.typography.body2
            )
        }
    }

    // Column of input fields for one measurement; tapping the column makes it the current measurement.
    @Composable
    fun MeasurementColumn(
        modifier: Modifier,
        boiler: Boiler,
        measurement: Measurement,
        model: MeasurementV2ViewModel,
        index: Int
    ) {
        // Index of the selected column, used for the highlight colour.
        val index_current by model.currentMeasurement.collectAsState(0)
        // A positive value means the measurement object changed outside the fields, for example
        // after an import, and the local states have to be reloaded from it.
        val index_recompose by model.recompose.collectAsState(0)
        // While check is true, each field shows isError when its value is mandatory and not
        // correct. Otherwise no field is flagged.
        val check by model.check.collectAsState(false)
        // Each field keeps its own state, seeded from the measurement on the first composition.
        // remember has no key, so later changes to the measurement only reach these states through
        // the recompose block below.
        val omgevingsTemperatuur = remember {
            mutableStateOf(measurement.omgevingsTemperatuur)
        }
        val drukSchoorsteen = remember {
            mutableStateOf(measurement.drukSchoorsteen)
        }
        val nettoGasTemperatuur = remember {
            mutableStateOf(measurement.nettoGasTemperatuur)
        }
        val gasDrukBranderbed = remember {
            mutableStateOf(measurement.gasDrukBranderbed)
        }
        val rookgasTemperatuur = remember {
            mutableStateOf(measurement.rookgasTemperatuur)
        }
        val rendementLaag = remember {
            mutableStateOf(measurement.rendementLaag)
        }
        val rendementHoog = remember {
            mutableStateOf(measurement.rendementHoog)
        }
        val waterTemperatuur = remember {
            mutableStateOf(measurement.waterTemperatuur)
        }
        val gasDrukTeller = remember {
            mutableStateOf(measurement.gasDrukTeller)
        }
        val rookIndex = remember {
            mutableStateOf(measurement.rookIndex)
        }
        val pompDruk = remember {
            mutableStateOf(measurement.pompDruk)
        }
        val gasDruk = remember {
            mutableStateOf(measurement.gasDruk)
        }
        val co2 = remember {
            mutableStateOf(measurement.co2)
        }
        val co = remember {
            mutableStateOf(measurement.co)
        }
        val o2 = remember {
            mutableStateOf(measurement.o2)
        }
        // Copies every value back from the measurement so the fields show imported data. After the
        // frame is applied, recompose goes back to 0 and check to false, so the copy does not
        // repeat on every later recomposition.
        if (index_recompose > 0) {
            omgevingsTemperatuur.value = measurement.omgevingsTemperatuur
            drukSchoorsteen.value = measurement.drukSchoorsteen
            nettoGasTemperatuur.value = measurement.nettoGasTemperatuur
            gasDrukBranderbed.value = measurement.gasDrukBranderbed
            rookgasTemperatuur.value = measurement.rookgasTemperatuur
            rendementLaag.value = measurement.rendementLaag
            rendementHoog.value = measurement.rendementHoog
            waterTemperatuur.value = measurement.waterTemperatuur
            gasDrukTeller.value = measurement.gasDrukTeller
            rookIndex.value = measurement.rookIndex
            pompDruk.value = measurement.pompDruk
            gasDruk.value = measurement.gasDruk
            co2.value = measurement.co2
            co.value = measurement.co
            o2.value = measurement.o2
            SideEffect {
                lifecycleScope.launch {
                    model.recompose(0)
                    model.check(false)
                }
            }
        }
        // Used for a value that isValueOK rejects against its limit, in bold, underlined and in
        // the error colour. That is a separate signal from isError, which also depends on check.
        val errorTextStyle =
            TextStyle(
                fontSize = 12.sp,
                color = MaterialTheme.colors.error,
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline,
            )
        val defaultTextStyle =
            TextStyle(
                fontSize = 12.sp,
            )
        Timber.d("MeasurementV2: uuid(${measurement.uuid}) skip(${measurement.overgeslaan}) index(${index}) current(${index_current}) recompose(${index_recompose})")
        // Chooses the column background. Example: index 2 with current 2 and not skipped gives
        // orange300. The same column when skipped gives grey300, and a skipped column that is not
        // current gives grey700.
        val back = if (measurement.overgeslaan && index == index_current) {
            grey300
        } else if (measurement.overgeslaan) {
            grey700
        } else if (index == index_current) {
            orange300
        } else {
            MaterialTheme.colors.surface
        }
        // A fixed 70 dp width per column keeps all measurement columns the same size in the row of
        // ValueColumn.
        Column(
            modifier = Modifier
                .width(70.dp)
                .background(back)
                .pointerInput(Unit) {
                    // A tap anywhere in the column makes it the current measurement, which also
                    // hides the keyboard.
                    detectTapGestures(
                        onTap = {
                            setCurrentMeasurement(index_current, index, model)
                        }
                    )
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title row has the same 20 dp height as the header rows of the label and limit
            // columns.
            Text(
                text = measurement.title,
                modifier = Modifier
                    .height(20.dp)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6,
            )
            // Each field writes a change both to the measurement object, which the view model
            // saves, and to its local state, which redraws the field. The ok flag uses != false,
            // so a null from isValueOK, meaning it could not judge, counts as OK.
            DoubleOutlinedTextField(
                modifier = modifier.onFocusChanged { focus_state ->
                    Timber.d("MeasurementV2: CO2 focus ${focus_state.isFocused.not()}")
                    // Gaining focus makes this column the current measurement. The same rule is
                    // used on every field below, so moving to a field of another column
                    // switches the highlighted column.
                    if (focus_state.isFocused) {
                        setCurrentMeasurement(index_current, index, model)
                    }
                },
                label = stringResource(R.string.measurement_co2_limit, ""),
                value = co2.value,
                onValueChange = {
                    measurement.co2 = it
                    co2.value = it
                    measurement.okCO2 = (measurement.isValueOK(measurement.co2, measurement.grensCO2) != false)
                },
                textStyle = if (measurement.isValueOK(measurement.co2, measurement.grensCO2) == false) {
                    errorTextStyle
                } else {
                    defaultTextStyle
                },
                isError = if (check) (measurement.isCO2Mandatory(model.order.certification?.gewest) && !measurement.isCO2Correct(model.order.certification?.gewest)) else false,
                pattern = if (model.order.certification?.gewest == "B") "([\\d]{0,2}(?:\\.\\d{0,1})?|100)" else null,
                enabled = measurement.editable
            )
            // O2 field, built like CO2: the ok flag is updated from the O2 limit, and the
            // mandatory and correct checks get the gewest.
            DoubleOutlinedTextField(
                modifier = modifier.onFocusChanged { focus_state ->
                    Timber.d("MeasurementV2: O2 focus ${focus_state.isFocused.not()}")
                    if (focus_state.isFocused) {
                        setCurrentMeasurement(index_current, index, model)
                    }
                },
                label = stringResource(R.string.measurement_o2_limit, ""),
                value = o2.value,
                onValueChange = {
                    measurement.o2 = it
                    o2.value = it
                    measurement.okO2 = (measurement.isValueOK(measurement.o2, measurement.grensO2) != false)
                },
                textStyle = if (measurement.isValueOK(measurement.o2, measurement.grensO2) == false) {
                    errorTextStyle
                } else {
                    defaultTextStyle
                },
                isError = if (check) (measurement.isO2Mandatory(model.order.certification?.gewest) && !measurement.isO2Correct(model.order.certification?.gewest)) else false,
                pattern = if (model.order.certification?.gewest == "B") "([\\d]{0,2}(?:\\.\\d{0,1})?|100)" else null,
                enabled = measurement.editable
            )
            // CO field. isCOMandatory takes no gewest, so the mandatory part does not depend on
            // the region. For "B" the pattern describes up to five digits with up to two decimals,
            // or exactly 100000.
            DoubleOutlinedTextField(
                modifier = modifier.onFocusChanged { focus_state ->
                    Timber.d("MeasurementV2: CO focus ${focus_state.isFocused.not()}")
                    if (focus_state.isFocused) {
                        setCurrentMeasurement(index_current, index, model)
                    }
                },
                label = stringResource(R.string.measurement_co_limit, ""),
                value = co.value,
                onValueChange = {
                    measurement.co = it
                    co.value = it
                    measurement.okCO = (measurement.isValueOK(measurement.co, measurement.grensCO) != false)
                },
                textStyle = if (measurement.isValueOK(measurement.co, measurement.grensCO) == false) {
                    errorTextStyle
                } else {
                    defaultTextStyle
                },
                isError = if (check) (measurement.isCOMandatory() && !measurement.isCOCorrect(model.order.certification?.gewest)) else false,
                pattern = if (model.order.certification?.gewest == "B") "([\\d]{0,5}(?:\\.\\d{0,2})?|100000)" else null,
                enabled = measurement.editable
            )
            // Lower efficiency. Its ok flag is okRendement. For "B" the pattern describes 0 to
            // 99.9, 100 to 109.9, or exactly 110, with at most one decimal.
            DoubleOutlinedTextField(
                modifier = modifier.onFocusChanged { focus_state ->
                    Timber.d("MeasurementV2: eff low focus ${focus_state.isFocused.not()}")
                    if (focus_state.isFocused) {
                        setCurrentMeasurement(index_current, index, model)
                    }
                },
                label = stringResource(R.string.measurement_eff_lower_limit, ""),
                value = rendementLaag.value,
                onValueChange = {
                    measurement.rendementLaag = it
                    rendementLaag.value = it
                    measurement.okRendement = (measurement.isValueOK(measurement.rendementLaag, measurement.grensRendement) != false)
                },
                textStyle = if (measurement.isValueOK(measurement.rendementLaag, measurement.grensRendement) == false) {
                    errorTextStyle
                } else {
                    defaultTextStyle
                },
                isError = if (check) (measurement.isEfficiencyHiMandatory() && !measurement.isEfficiencyHiCorrect(model.order.certification?.gewest)) else false,
                pattern = if (model.order.certification?.gewest == "B") "([\\d]{0,2}(?:\\.\\d{0,1})?|10[\\d]{1}(?:\\.\\d{0,1})?|110)" else null,
                enabled = measurement.editable
            )
            // The upper-efficiency field exists only for gewest "V". It has no limit check, no
            // isError and no pattern.
            if (model.order.certification?.gewest == "V") {
                DoubleOutlinedTextField(
                    modifier = modifier.onFocusChanged { focus_state ->
                        Timber.d("MeasurementV2: eff high focus ${focus_state.isFocused.not()}")
                        if (focus_state.isFocused) {
                            setCurrentMeasurement(index_current, index, model)
                        }
                    },
                    label = stringResource(R.string.measurement_eff_upper_limit),
                    value = rendementHoog.value,
                    onValueChange = {
                        measurement.rendementHoog = it
                        rendementHoog.value = it
                    },
                    textStyle = defaultTextStyle,
                    enabled = measurement.editable
                )
            }
            val context = LocalContext.current
            // Chimney pressure. Unlike the fields above, a change updates no ok flag. For "B" the
            // pattern describes whole numbers of up to two digits, or 100, with no decimals and no
            // sign.
            DoubleOutlinedTextField(
                modifier = modifier.onFocusChanged { focus_state ->
                    Timber.d("MeasurementV2: druk schoorsteen focus ${focus_state.isFocused.not()}")
                    if (focus_state.isFocused) {
                        setCurrentMeasurement(index_current, index, model)
                    }
                },
                label = stringResource(R.string.measurement_pressure_chimney_limit, ""),
                value = drukSchoorsteen.value,
                onValueChange = {
                    measurement.drukSchoorsteen = it
                    drukSchoorsteen.value = it
                },
                textStyle = if (measurement.isValueOK(measurement.drukSchoorsteen, measurement.grensDrukSchoorsteen) == false) {
                    errorTextStyle
                } else {
                    defaultTextStyle
                },
                isError = if (check) (measurement.isExhaustPressureMandatory(model.order.certification?.gewest, boiler.stooktoestel) && !measurement.isExhaustPressureCorrect(model.order.certification?.gewest)) else false,
                pattern = if (model.order.certification?.gewest == "B") "([\\d]{0,2}|100)" else null,
                enabled = measurement.editable
            )
            // Flue-gas temperature. Once the ambient temperature is also known, the net
            // temperature is recomputed as flue.subtract(ambient) and written to both the
            // measurement and the net field. While ambient is null, the net value is left
            // untouched.
            DoubleOutlinedTextField(
                modifier = modifier.onFocusChanged { focus_state ->
                    Timber.d("MeasurementV2: rookgas focus ${focus_state.isFocused.not()}")
                    if (focus_state.isFocused) {
                        setCurrentMeasurement(index_current, index, model)
                    }
                },
                label = stringResource(R.string.measurement_flue_temperature_limit),
                value = rookgasTemperatuur.value,
                onValueChange = {
                    measurement.rookgasTemperatuur = it
                    rookgasTemperatuur.value = it
                    if (omgevingsTemperatuur.value != null && rookgasTemperatuur.value != null) {
                        measurement.nettoGasTemperatuur = rookgasTemperatuur.value!!.subtract(omgevingsTemperatuur.value!!)
                        nettoGasTemperatuur.value = rookgasTemperatuur.value!!.subtract(omgevingsTemperatuur.value!!)
                        measurement.okNettoGas = (measurement.isValueOK(measurement.nettoGasTemperatuur, measurement.grensNettoTemperatuur) == true)
                    }
                },
                textStyle = defaultTextStyle,
                isError = if (check) (measurement.isTempGasMandatory(model.order.certification?.gewest) && !measurement.isTempGasCorrect(model.order.certification?.gewest)) else false,
                pattern = if (model.order.certification?.gewest == "B") "([\\d]{0,3}(?:\\.\\d{0,1})?|1000)" else null,
                enabled = measurement.editable
            )
            // Ambient temperature takes part in the same net calculation as the flue field, so a
            // change to either input updates the net temperature. In this derived path okNettoGas
            // uses == true, so a null from isValueOK counts as not OK.
            DoubleOutlinedTextField(
                modifier = modifier.onFocusChanged { focus_state ->
                    Timber.d("MeasurementV2: omgeving focus ${focus_state.isFocused.not()}")
                    if (focus_state.isFocused) {
                        setCurrentMeasurement(index_current, index, model)
                    }
                },
                label = stringResource(R.string.measurement_ambient_temperature_limit),
                value = omgevingsTemperatuur.value,
                onValueChange = {
                    measurement.omgevingsTemperatuur = it
                    omgevingsTemperatuur.value = it
                    if (omgevingsTemperatuur.value != null && rookgasTemperatuur.value != null) {
                        measurement.nettoGasTemperatuur = rookgasTemperatuur.value!!.subtract(omgevingsTemperatuur.value!!)
                        nettoGasTemperatuur.value = rookgasTemperatuur.value!!.subtract(omgevingsTemperatuur.value!!)
                        measurement.okNettoGas = (measurement.isValueOK(measurement.nettoGasTemperatuur, measurement.grensNettoTemperatuur) == true)
                    }
                },
                textStyle = defaultTextStyle,
                isError = if (check) (measurement.isTempAmbientMandatory(model.order.certification?.gewest) && !measurement.isTempAmbientCorrect(model.order.certification?.gewest)) else false,
                pattern = if (model.order.certification?.gewest == "B") "([\\d]{0,3}(?:\\.\\d{0,1})?|1000)" else null,
                enabled = measurement.editable
            )
            // The net temperature can also be typed in directly. That overwrites the derived value
            // until the flue or ambient field changes again. Here the ok flag uses != false,
            // unlike the derived path.
            DoubleOutlinedTextField(
                modifier = modifier.onFocusChanged { focus_state ->
                    Timber.d("MeasurementV2: netto gas focus ${focus_state.isFocused.not()}")
                    if (focus_state.isFocused) {
                        setCurrentMeasurement(index_current, index, model)
                    }
                },
                label = stringResource(R.string.measurement_nett_flue_temperature_limit, ""),
                value = nettoGasTemperatuur.value,
                onValueChange = {
                    measurement.nettoGasTemperatuur = it
                    nettoGasTemperatuur.value = it
                    measurement.okNettoGas = (measurement.isValueOK(measurement.nettoGasTemperatuur, measurement.grensNettoTemperatuur) != false)
                },
                textStyle = if (measurement.isValueOK(measurement.nettoGasTemperatuur, measurement.grensNettoTemperatuur) == false) {
                    errorTextStyle
                } else {
                    defaultTextStyle
                },
                isError = if (check) (measurement.isTempNettMandatory(model.order.certification?.gewest) && !measurement.isTempNettCorrect(model.order.certification?.gewest)) else false,
                pattern = if (model.order.certification?.gewest == "B") "([\\d]{0,3}(?:\\.\\d{0,1})?|1000)" else null,
                enabled = measurement.editable
            )
            // Gas-pressure fields need GAS fuel and gewest "V" or "B", the same test as the label
            // and limit columns.
            if (boiler.fuel?.type == FuelTypes.GAS.value) {
                if (model.order?.certification?.gewest in listOf("V", "B")) {
                    // Gas and liquid fields use !overgeslaan to decide enabled, not editable as
                    // the fields above do, so only a skipped column locks them.
                    DoubleOutlinedTextField(
                        modifier = modifier.onFocusChanged { focus_state ->
                            Timber.d("MeasurementV2: gas druk teller focus ${focus_state.isFocused.not()}")
                            if (focus_state.isFocused) {
                                setCurrentMeasurement(index_current, index, model)
                            }
                        },
                        label = stringResource(R.string.measurement_pressure_static_limit),
                        value = gasDrukTeller.value,
                        onValueChange = {
                            measurement.gasDrukTeller = it
                            gasDrukTeller.value = it
                        },
                        textStyle = defaultTextStyle,
                        isError = if (check) (measurement.isGasPressureStagnationMandatory() && !measurement.isGasPressureStagnationCorrect(model.order.certification?.gewest)) else false,
                        pattern = if (model.order.certification?.gewest == "B") "([\\d]{0,2}(?:\\.\\d{0,1})?|100)" else null,
                        enabled = !measurement.overgeslaan
                    )
                    // Dynamic gas pressure, with its own mandatory and correct checks. It updates
                    // no ok flag.
                    DoubleOutlinedTextField(
                        modifier = modifier.onFocusChanged { focus_state ->
                            Timber.d("MeasurementV2: gas druk op focus ${focus_state.isFocused.not()}")
                            if (focus_state.isFocused) {
                                setCurrentMeasurement(index_current, index, model)
                            }
                        },
                        label = stringResource(R.string.measurement_pressure_dynamic_limit),
                        value = gasDruk.value,
                        onValueChange = {
                            measurement.gasDruk = it
                            gasDruk.value = it
                        },
                        textStyle = defaultTextStyle,
                        isError = if (check) (measurement.isGasPressureOperationMandatory() && !measurement.isGasPressureOperationCorrect(model.order.certification?.gewest)) else false,
                        pattern = if (model.order.certification?.gewest == "B") "([\\d]{0,2}(?:\\.\\d{0,1})?|100)" else null,
                        enabled = !measurement.overgeslaan
                    )
                    // Burner pressure. It uses the same "B" pattern as the other gas pressures: up
                    // to two digits with one decimal, or 100.
                    DoubleOutlinedTextField(
                        modifier = modifier.onFocusChanged { focus_state ->
                            Timber.d("MeasurementV2: branderbed focus ${focus_state.isFocused.not()}")
                            if (focus_state.isFocused) {
                                setCurrentMeasurement(index_current, index, model)
                            }
                        },
                        label = stringResource(R.string.measurement_pressure_burner_limit),
                        value = gasDrukBranderbed.value,
                        onValueChange = {
                            measurement.gasDrukBranderbed = it
                            gasDrukBranderbed.value = it
                        },
                        textStyle = defaultTextStyle,
                        isError = if (check) (measurement.isGasPressureBurnerMandatory() && !measurement.isGasPressureBurnerCorrect(model.order.certification?.gewest)) else false,
                        pattern = if (model.order.certification?.gewest == "B") "([\\d]{0,2}(?:\\.\\d{0,1})?|100)" else null,
                        enabled = !measurement.overgeslaan
                    )
                }
            }
            Modifier.focusable(enabled = true)
            // Liquid-fuel fields: smoke index and pump pressure.
            if (boiler.fuel?.type == FuelTypes.LIQUID.value) {
                // For "B" the smoke-index pattern describes an empty value or a single digit, and
                // the number keyboard is used. The mandatory check takes the fuel type instead of
                // the gewest.
                DoubleOutlinedTextField(
                    modifier = modifier.onFocusChanged { focus_state ->
                        Timber.d("MeasurementV2: rook index focus ${focus_state.isFocused.not()}")
                        if (focus_state.isFocused) {
                            setCurrentMeasurement(index_current, index, model)
                        }
                    },
                    label = stringResource(R.string.measurement_smoke_index_limit, ""),
                    value = rookIndex.value,
                    onValueChange = {
                        measurement.rookIndex = it
                        rookIndex.value = it
                        measurement.okRookIndex = (measurement.isValueOK(measurement.rookIndex, measurement.grensRookIndex) != false)
                    },
                    textStyle = if (measurement.isValueOK(measurement.rookIndex, measurement.grensRookIndex) == false) {
                        errorTextStyle
                    } else {
                        defaultTextStyle
                    },
                    isError = if (check) (measurement.isSmokeIndexMandatory(boiler.fuel?.type) && !measurement.isSmokeIndexCorrect(model.order.certification?.gewest)) else false,
                    pattern = if (model.order.certification?.gewest == "B") "[\\d]{0,1}" else null,
                    keyboardType = KeyboardType.Number,
                    enabled = !measurement.overgeslaan
                )
                // Pump pressure has no isError, so check never flags it.
                DoubleOutlinedTextField(
                    modifier = modifier.onFocusChanged { focus_state ->
                        Timber.d("MeasurementV2: pomp druk focus ${focus_state.isFocused.not()}")
                        if (focus_state.isFocused) {
                            setCurrentMeasurement(index_current, index, model)
                        }
                    },
                    label = stringResource(R.string.measurement_pressure_pump_limit),
                    value = pompDruk.value,
                    onValueChange = {
                        measurement.pompDruk = it
                        pompDruk.value = it
                    },
                    textStyle = defaultTextStyle,
                    pattern = if (model.order.certification?.gewest == "B") "([\\d]{0,2}(?:\\.\\d{0,1})?|100)" else null,
                    enabled = !measurement.overgeslaan
                )
            }
            // The last field uses ImeAction.Done to close input. For "B" it uses the number
            // keyboard and a pattern describing 0 to 99, 100 to 199, or 200 as whole numbers.
            DoubleOutlinedTextField(
                modifier = modifier
                    .onFocusChanged { focus_state ->
                        Timber.d("MeasurementV2: waterTemperatuur focus ${focus_state.isFocused.not()}")
                        if (focus_state.isFocused) {
                            setCurrentMeasurement(index_current, index, model)
                        }
                    },
                label = stringResource(R.string.measurement_water_temperature_limit),
                value = waterTemperatuur.value,
                onValueChange = {
                    measurement.waterTemperatuur = it
                    waterTemperatuur.value = it
                },
                textStyle = defaultTextStyle,
                imeAction = ImeAction.Done,
                keyboardType = if (model.order.certification?.gewest == "B") KeyboardType.Number else KeyboardType.Text,
                pattern = if (model.order.certification?.gewest == "B") "([\\d]{0,2}|200|1[\\d]{2})" else null,
                enabled = !measurement.overgeslaan
            )
        }
    }



    private fun measurementColumnLambda55(state: MutableState<Double?>): Double? = state.value

    private fun measurementColumnLambda58(state: MutableState<Double?>): Double? = state.value

    private fun measurementColumnLambda61(state: MutableState<Double?>): Double? = state.value

    private fun measurementColumnLambda64(state: MutableState<Double?>): Double? = state.value

    private fun measurementColumnLambda67(state: MutableState<Double?>): Double? = state.value

    private fun measurementColumnLambda70(state: MutableState<Double?>): Double? = state.value

    private fun measurementColumnLambda73(state: MutableState<Double?>): Double? = state.value

    private fun measurementColumnLambda76(state: MutableState<Double?>): Double? = state.value

    private fun measurementColumnLambda79(state: MutableState<Double?>): Double? = state.value

    private fun measurementColumnLambda82(state: MutableState<Double?>): Double? = state.value

    private fun measurementColumnLambda85(state: MutableState<Double?>): Double? = state.value

    private fun measurementColumnLambda88(state: MutableState<Double?>): Double? = state.value

    private fun measurementColumnLambda91(state: MutableState<Double?>): Double? = state.value

    private fun measurementColumnLambda94(state: MutableState<Double?>): Double? = state.value

    private fun measurementColumnLambda97(state: MutableState<Double?>): Double? = state.value

    // Focus handlers: a field that gains focus becomes the current measurement.
    private fun measurementColumnLambda162Lambda103Lambda102(activity: MeasurementV2Activity, i: Int, model: MeasurementV2ViewModel, state: State<Int>, it: FocusState) {
        if (it.isFocused) {
            activity.setCurrentMeasurement(measurementColumnLambda51(state), i, model)
        }
    }

    private fun measurementColumnLambda162Lambda107Lambda106(activity: MeasurementV2Activity, i: Int, model: MeasurementV2ViewModel, state: State<Int>, it: FocusState) {
        if (it.isFocused) {
            activity.setCurrentMeasurement(measurementColumnLambda51(state), i, model)
        }
    }

    private fun measurementColumnLambda162Lambda111Lambda110(activity: MeasurementV2Activity, i: Int, model: MeasurementV2ViewModel, state: State<Int>, it: FocusState) {
        if (it.isFocused) {
            activity.setCurrentMeasurement(measurementColumnLambda51(state), i, model)
        }
    }

    private fun measurementColumnLambda162Lambda115Lambda114(activity: MeasurementV2Activity, i: Int, model: MeasurementV2ViewModel, state: State<Int>, it: FocusState) {
        if (it.isFocused) {
            activity.setCurrentMeasurement(measurementColumnLambda51(state), i, model)
        }
    }

    private fun measurementColumnLambda162Lambda119Lambda118(activity: MeasurementV2Activity, i: Int, model: MeasurementV2ViewModel, state: State<Int>, it: FocusState) {
        if (it.isFocused) {
            activity.setCurrentMeasurement(measurementColumnLambda51(state), i, model)
        }
    }

    private fun measurementColumnLambda162Lambda123Lambda122(activity: MeasurementV2Activity, i: Int, model: MeasurementV2ViewModel, state: State<Int>, it: FocusState) {
        if (it.isFocused) {
            activity.setCurrentMeasurement(measurementColumnLambda51(state), i, model)
        }
    }

    private fun measurementColumnLambda162Lambda127Lambda126(activity: MeasurementV2Activity, i: Int, model: MeasurementV2ViewModel, state: State<Int>, it: FocusState) {
        if (it.isFocused) {
            activity.setCurrentMeasurement(measurementColumnLambda51(state), i, model)
        }
    }

    private fun measurementColumnLambda162Lambda131Lambda130(activity: MeasurementV2Activity, i: Int, model: MeasurementV2ViewModel, state: State<Int>, it: FocusState) {
        if (it.isFocused) {
            activity.setCurrentMeasurement(measurementColumnLambda51(state), i, model)
        }
    }

    private fun measurementColumnLambda162Lambda135Lambda134(activity: MeasurementV2Activity, i: Int, model: MeasurementV2ViewModel, state: State<Int>, it: FocusState) {
        if (it.isFocused) {
            activity.setCurrentMeasurement(measurementColumnLambda51(state), i, model)
        }
    }

    private fun measurementColumnLambda162Lambda139Lambda138(activity: MeasurementV2Activity, i: Int, model: MeasurementV2ViewModel, state: State<Int>, it: FocusState) {
        if (it.isFocused) {
            activity.setCurrentMeasurement(measurementColumnLambda51(state), i, model)
        }
    }

    private fun measurementColumnLambda162Lambda143Lambda142(activity: MeasurementV2Activity, i: Int, model: MeasurementV2ViewModel, state: State<Int>, it: FocusState) {
        if (it.isFocused) {
            activity.setCurrentMeasurement(measurementColumnLambda51(state), i, model)
        }
    }

    private fun measurementColumnLambda162Lambda147Lambda146(activity: MeasurementV2Activity, i: Int, model: MeasurementV2ViewModel, state: State<Int>, it: FocusState) {
        if (it.isFocused) {
            activity.setCurrentMeasurement(measurementColumnLambda51(state), i, model)
        }
    }

    private fun measurementColumnLambda162Lambda151Lambda150(activity: MeasurementV2Activity, i: Int, model: MeasurementV2ViewModel, state: State<Int>, it: FocusState) {
        if (it.isFocused) {
            activity.setCurrentMeasurement(measurementColumnLambda51(state), i, model)
        }
    }

    private fun measurementColumnLambda162Lambda155Lambda154(activity: MeasurementV2Activity, i: Int, model: MeasurementV2ViewModel, state: State<Int>, it: FocusState) {
        if (it.isFocused) {
            activity.setCurrentMeasurement(measurementColumnLambda51(state), i, model)
        }
    }

    private fun measurementColumnLambda162Lambda159Lambda158(activity: MeasurementV2Activity, i: Int, model: MeasurementV2ViewModel, state: State<Int>, it: FocusState) {
        if (it.isFocused) {
            activity.setCurrentMeasurement(measurementColumnLambda51(state), i, model)
        }
    }

    // Hides the soft keyboard and makes the measurement at [index] the current one.
    private fun setCurrentMeasurement(current: Int, index: Int, vm: MeasurementV2ViewModel) {
        // The keyboard is hidden through the view that has focus. With no focused view there is
        // nothing to hide and only the selection changes.
        this.currentFocus?.let { v ->
            val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(v.windowToken, 0)
        }
        // Only index is passed to the view model. Selection is always applied through this call,
        // whether it comes from a tap, a focus change, next, manual or changePage.
        vm.setCurrentMeasurement(index)
    }

  /**
   * Starts the reading for one measurement while measuring is true, and shows the reading status
   * in a popup. It is composed again for every recomposition while measuring stays true.
   */
  @Composable
  private fun Measure(
    boiler: Boiler,
    numberMeasurement: Int,
    model: MeasurementV2ViewModel
  ) {
    // The shared app palettes are set on AppTheme on each composition, before any device UI below
    // can use them.
    AppTheme.lightColorPalette = lightColorPalette
    AppTheme.darkColorPalette = darkColorPalette

    // Null means no reading is in progress. Each device status moves it away from null, and the
    // next callback puts it back.
    val readingStatus = remember {
      mutableStateOf<MeasurementReadingStatus?>(null)
    }

    when {
      // While a reading is running, no new device flow is started, so recompositions during the
      // reading do not launch the device again.
      readingStatus.value != null -> Unit
      // A measurement that is marked skipped or manual is not read from a device. Only a toast is
      // shown. A null measurement also ends up here, because null != false.
      boiler.measurements[numberMeasurement]?.overgeslaan != false ||
          boiler.measurements[numberMeasurement]?.manueel != false ->
        LocalContext.current.toast(R.string.measurement_toast_manual_skip)

      else -> run {
        val context = this
        val preferences = context.getSharedPreference()

        val fallback = "-1"
        // The stored device key picks the flow: "5", "6", a URI starting with "panda", a
        // MeasurementDevice value, or anything else, which opens the device picker.
        when (val key = preferences.getString(getString(R.string.pref_link_testo_key), fallback)) {
          "5" -> {
            // Testo library measurement
            resultLauncher.launch(Intent(context, MeasureActivity::class.java))
          }

          "6" -> {
            // Testo 300 over BLE
            val everythingOK =
              if (VERSION.SDK_INT >= VERSION_CODES.S) {
                // Android S and higher
                val granted = listOf(
                  checkCallingOrSelfPermission(Manifest.permission.BLUETOOTH_SCAN) ==
                      PackageManager.PERMISSION_GRANTED,
                  checkCallingOrSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) ==
                      PackageManager.PERMISSION_GRANTED
                )
                // Missing permissions are requested here, and the result callback starts the BLE
                // screen. granted is still false at this point, so the direct launch below is
                // skipped.
                if (!granted.all { it }) {
                  requestMultiplePermissions.launch(
                    arrayOf(
                      Manifest.permission.BLUETOOTH_SCAN,
                      Manifest.permission.BLUETOOTH_CONNECT
                    )
                  )
                }
                // On S and above the BLE screen is launched here only when both permissions were
                // already granted.
                granted
              } else {
                // Android R and lower:
                val intentEnable: Intent =
                  Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                // Before S, an enable-Bluetooth prompt is shown and the flow counts as OK at once,
                // so the BLE screen starts alongside the prompt without waiting for its answer.
                requestBluetooth.launch(intentEnable)
                listOf(true)
              }.all { it }
            Timber.d("MeasurementV2: everythingOK($everythingOK)")
            // Starts Testo300LEActivity directly. Its result comes back through bleLauncher.
            if (everythingOK) {
              bleLauncher.launch(
                Intent(context, Testo300LEActivity::class.java)
                  .apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                  }
              )
            }
          }

          else -> {
            // A null key makes startsWith give null, which falls to the else branch.
            when (key?.startsWith("panda")) {
              true -> {
                // The stored key is used as the base URI. The measurement index goes in as "id"
                // and "instacert" as "cb". Intents that return with "id" and "result" are handled
                // in onNewIntent.
                val intent = Intent(Intent.ACTION_VIEW)
                    .apply {
                      data = Uri.parse(key).buildUpon()
                          .appendQueryParameter("id", numberMeasurement.toString())
                          .appendQueryParameter("cb", "instacert")
                          .build()
                      addCategory(Intent.CATEGORY_DEFAULT)
                      addCategory(Intent.CATEGORY_BROWSABLE)
                      addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }

                // If no app handles the URI, a store details page for a fixed package is opened,
                // first through the store app's package. If that app is missing too, a plain view
                // intent for a web page is used.
                try {
                  startActivity(intent)
                } catch (ignore: ActivityNotFoundException) {
                  try {
                    val intentDetails =
                      Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=be.instamobile.panda")
                      )
                    intentDetails.setPackage("com.android.vending")
                    startActivity(intentDetails)
                  } catch (ignore: ActivityNotFoundException) {
                    startActivity(
                      Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=be.instamobile.panda")
                      )
                    )
                  }
                }
              }

              else -> {
                // Keys that match no MeasurementDevice value show the device picker, so a setting
                // that is unknown or unset still leads to a choice.
                when (key in MeasurementDevice.entries.map { it.value }) {
                  false -> {
                    // The picker lists every MeasurementDevice plus installed devices of type
                    // "ICE", minus one excluded name, sorted by name. remember(context) keeps the
                    // list until the context changes.
                    val unknownDevices = remember(context) {
                      val devices = MeasurementDevice.entries
                          .map {
                            ExternalDevice(
                              name = it.description,
                              intentUri = it.value,
                              type = it.getType(),
                              iconUri = ""
                            )
                          } + context.fetchAvailableDevices()
                          .filter { it.type == "ICE" && it.name != "EuroLyzer" }

                      devices.sortedBy { it.name }
                    }

                    fun getSelectedDeviceIndex() =
                      preferences.getString(getString(R.string.pref_link_testo_key), "4") ?: "4"

                    // Preselects the device whose intentUri matches the stored key, defaulting to
                    // "4". When none matches, nothing is preselected.
                    val externalDevice = remember {
                      val default = getSelectedDeviceIndex()
                      val matchingDevice = unknownDevices.firstOrNull { it.intentUri == default }
                      mutableStateOf(matchingDevice)
                    }
                    // The dialog opens in the DevicePicker state, and the picker itself moves it
                    // to other states through onDialogStateChanged.
                    val dialog = remember {
                      mutableStateOf<SettingsDialogState>(SettingsDialogState.DevicePicker)
                    }
                    DeviceDialogPicker(
                      state = dialog.value,
                      devices = unknownDevices,
                      device = externalDevice.value,
                      preferences = preferences,
                      ctx = context,
                      onDialogStateChanged = { dialogState ->
                        dialog.value = dialogState
                      }
                    )
                  }

                  else -> {
                    // Remembered per activity and model, so IMeasurementDevice.Measure gets the
                    // same callback on every recomposition.
                    val next: (DeviceMeasurement?) -> Unit = remember(this, model) {
                      { measurement: DeviceMeasurement? ->
                        if (measurement == null) {
                          toast(R.string.error_received_values)
                        }

                        // A null reading shows an error toast and is still passed to
                        // importMeasurement. readingStatus is then cleared, which lets the when
                        // above start a new flow.
                        model.importMeasurement(measurement)
                        lifecycleScope.launch(Dispatchers.IO) {
                          readingStatus.value = null
                        }
                      }
                    }

                    // The device reports each stage here. A non-null status stops relaunching and
                    // drives the popup text below.
                    val onStatusChange = remember {
                      { status: MeasurementReadingStatus -> readingStatus.value = status }
                    }
                    // The device flow gets the activity and resultLauncher, so a device screen
                    // started by it returns through that launcher.
                    IMeasurementDevice.Measure(
                      key = "instacert",
                      activity = this,
                      resultLauncher = resultLauncher,
                      next = next,
                      onStatusChange = onStatusChange
                    )
                  }
                }
              }
            }
          }
        }
      }
    }

    // Maps the reading status to a localized message. A null status gives no message and no popup.
    val externalConnection = let {
      when (readingStatus.value) {
        MeasurementReadingStatus.Reading -> {
          stringResource(id = R.string.measurement_reading)
        }

        is MeasurementReadingStatus.ConnectingSuccess -> {
          // The connection handles are kept on the activity so onStop can unbind the process and
          // unregister the callback later.
          connectivityManager =
              (readingStatus.value as MeasurementReadingStatus.ConnectingSuccess).connectivityManager
          networkCallback =
              (readingStatus.value as MeasurementReadingStatus.ConnectingSuccess).networkCallback
          Timber.d("Measure.Hotspot.Receiving connection information")
          stringResource(id = R.string.measurement_connecting)
        }

        MeasurementReadingStatus.ConnectingFailure -> {
          stringResource(id = R.string.measurement_connecting_failure)
        }

        MeasurementReadingStatus.ConnectionLost -> {
          stringResource(id = R.string.measurement_connection_lost)
        }

        MeasurementReadingStatus.Searching -> {
          stringResource(id = R.string.measurement_searching)
        }

        MeasurementReadingStatus.DoneSuccess -> {
          stringResource(id = R.string.measurement_done_success)
        }

        MeasurementReadingStatus.DoneError -> {
          stringResource(id = R.string.measurement_done_error)
        }

        MeasurementReadingStatus.Calibrating -> {
          stringResource(id = R.string.measurement_calibrating)
        }

        null -> null
      }
    }

    // The popup is shown only for a non-blank message. It is centred and can be dismissed by back
    // or by tapping outside it.
    externalConnection?.let {
      if (externalConnection.isNotNullOrBlank()) {
        val properties =
          PopupProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true
          )
        Popup(alignment = Alignment.Center, properties = properties) {
          Content(text = externalConnection)
        }
      }
    }
  }


    // 0: measure, 1: skip, 2: manual entry, 3: delete the selected measurement
    fun processChoice(choice: Int, currentBoiler: Boiler, currentMeasurementIndex: Int) {
        // Choice 0 emits measuring = true, which makes MeasurementContent compose Measure. The
        // other choices act on the given boiler and index right away. Any other value does
        // nothing.
        when (choice) {
            0 -> lifecycleScope.launch {
                val vm = getVm() as MeasurementV2ViewModel
                vm.measuring.emit(true)
            }

            1 -> skip(
                currentBoiler, currentMeasurementIndex, getVm() as MeasurementV2ViewModel
            )

            2 -> manual(
                currentBoiler, currentMeasurementIndex, getVm() as MeasurementV2ViewModel
            )

            // Deleting needs a confirmation, and the view model removes the measurement only when
            // the user answers yes.
            3 -> DialogFactory.showQuestionDialog(this,
                R.string.measurement_dialog_text,
                R.string.measurement_dialog_title,
                R.string.measurement_dialog_ok,
                R.string.measurement_dialog_nok
            ) {
                if (it) {
                    val vm = (getVm() as MeasurementV2ViewModel)
                    vm.deleteCurrentSelected(currentBoiler, currentMeasurementIndex)
                }
            }
        }
    }

    /**
     * Moves the selection forward. Example: a boiler with 3 measurements and current index 1 goes
     * to index 2, but only when isComplete reports measurement 1 as done. Otherwise it stays put.
     */
    fun next(boiler: Boiler, currentMeasurementIndex: Int, vm: MeasurementV2ViewModel) {
        if (currentMeasurementIndex + 1 in boiler.measurements.indices) {
            // indexOfFirst gives -1 when the boiler is not in the order. The ?: 0 only covers a
            // missing certification or boiler list.
            val ketelIndex = vm.order.certification?.ketels?.indexOfFirst { it.id == boiler.id }
            if (vm.isComplete(ketelIndex ?: 0, currentMeasurementIndex)) {
                setCurrentMeasurement(currentMeasurementIndex, currentMeasurementIndex + 1, vm)
            } else return
        } else {
            // Past the boiler's last measurement, the next boiler is selected. Example: with 2
            // boilers, index 0 leads to selectedKetel 1, and index 1 leads to the final step. Both
            // !! assume the certification and the boiler's index are present.
            val ketelIndex = vm.order.certification?.ketels?.indexOfFirst { it.id == boiler.id }
            val totalKetels = vm.order.certification!!.ketels.size
            if (ketelIndex!! + 1 in 0..<totalKetels) {
                performNextAction(vm.isComplete(ketelIndex!!)) {
                    lifecycleScope.launch {
                        // Move on to the next boiler
                        vm.selectedKetel.emit(ketelIndex + 1)
                    }
                }
            } else {
                // After the last boiler, the whole order is checked before nextAction returns the
                // next part to the caller.
                performNextAction(vm.isComplete()) {
                    nextAction()
                }
            }
        }
    }

    /**
     * Marks a measurement as skipped and moves on. A skip that would lose values asks for
     * confirmation first. An index outside the boiler only moves on.
     */
    fun skip(boiler: Boiler, currentMeasurementIndex: Int, vm: MeasurementV2ViewModel) {
        if (currentMeasurementIndex in boiler.measurements.indices) {
            // hasNecessaryValues decides whether the column already holds data. Only then is the
            // yes or no dialog shown, and answering no leaves the measurement and the selection
            // unchanged.
            if (vm.hasNecessaryValues(boiler, boiler.measurements[currentMeasurementIndex])) {
                DialogFactory.showQuestionDialog(
                    this,
                    R.string.skip_confirmation,
                    R.string.warning,
                    R.string.yes,
                    R.string.no
                ) { result ->
                    if (result) {
                        boiler.measurements[currentMeasurementIndex]?.overgeslaan = true
                        next(boiler, currentMeasurementIndex, vm)
                    }
                }
            } else {
                // With nothing to lose, the skip is applied without asking.
                boiler.measurements[currentMeasurementIndex]?.overgeslaan = true
                next(boiler, currentMeasurementIndex, vm)
            }
        } else {
            next(boiler, currentMeasurementIndex, vm)
        }
    }

    /**
     * Marks the measurement as typed in by hand, which makes Measure refuse a device reading for
     * it. It then selects the same column, which hides the keyboard. An invalid index does
     * nothing.
     */
    fun manual(boiler: Boiler, currentMeasurementIndex: Int, vm: MeasurementV2ViewModel) {
        if (currentMeasurementIndex in boiler.measurements.indices) {
            boiler.measurements[currentMeasurementIndex]?.manueel = true
            setCurrentMeasurement(currentMeasurementIndex, currentMeasurementIndex, vm)
        }
    }

	private fun measurementColumnLambda51(state: State<Int>): Int = state.value

	/** Re-reads the view model's flows after a device screen returns and clears the measuring flag. */
	private suspend fun handleBleResult() = MeasuringReset(this)(lifecycleScope)

	/**
	 * The same reset as handleBleResult, run after resultLauncher returns.
	 */
	private suspend fun handleResultLaunch() = MeasuringReset(this)(lifecycleScope)

	/** Picks boiler [index] (zero-based) from the boiler dialog of the top bar. */
	suspend fun processBoilerChoice(index: Int) = BoilerSelection(this, index)(lifecycleScope)

	/** Body of the screen: sprinkler fields, then the label, value and limit columns, and the device popup. */
	@Composable
	fun MeasurementContent(modifier: Modifier, vm: MeasurementV2ViewModel) {
		// Flows are collected here and passed down, so the layout and Measure read the same
		// snapshot of the current index and boiler.
		val currentMeasurement = vm.currentMeasurement.collectAsState(0)
		val recompose = vm.recompose.collectAsState(0)
		val boiler = vm.currentBoiler.collectAsState()
		val measuring by vm.measuring.collectAsState(false)
		val configuration = LocalConfiguration.current
		// The height class of the screen is passed to the layout, so it can arrange its parts by
		// the available height.
		val wHeight = SizeFactory.getHeightSizeClass(configuration.screenHeightDp.dp)
		val scroll = rememberScrollState()
		// The constraint-layout builder is created with this scope and the collected states, then
		// invoked at once inside the layout.
		ConstraintLayout(modifier = modifier.fillMaxSize()) {
			MeasurementContentConstraintLayout(
				this, {}, wHeight, vm, this@MeasurementV2Activity, Modifier, configuration,
				boiler, scroll, currentMeasurement, recompose
			)()
		}
		// The device flow of Measure runs while the measure choice is active.
		if (measuring) {
			Measure(boiler.value, currentMeasurement.value, vm)
		}
	}

	/** One input column per measurement of the boiler, side by side. */
	@Composable
	fun ValueColumn(modifier: Modifier, boiler: Boiler, vm: MeasurementV2ViewModel) {
		// Columns are laid out side by side in measurement order, and each one gets its index for
		// the highlight and for selection.
		Row(verticalAlignment = Alignment.Top) {
			boiler.measurements.forEachIndexed { index, measurement ->
				MeasurementColumn(modifier, boiler, measurement, vm, index)
			}
		}
	}

	/** Moves the selection to measurement [index] when the boiler has it. */
	fun changePage(vm: MeasurementV2ViewModel, boiler: Boiler, index: Int) {
		// An index outside the boiler's measurements is ignored, so paging past either end changes
		// nothing.
		if (index in boiler.measurements.indices) {
			setCurrentMeasurement(index, index, vm)
		}
	}

	/** Starts the device flow for the current measurement. */
	fun openMeasurement(vm: MeasurementV2ViewModel) = LaunchMeasuringAction(this, vm)()

	/** Marks the current measurement as typed in by hand (the manual choice; not offered in Brussels). */
	fun generate(vm: MeasurementV2ViewModel, boiler: Boiler, index: Int) = manual(boiler, index, vm)

	/** The reading-status popup of Measure. */
	@Composable
	private fun Content(text: String) {
		// A rounded, raised surface with the reading message, used as the popup body.
		Surface(shape = RoundedCornerShape(8.dp), elevation = 8.dp) {
			Text(text = text, modifier = Modifier.padding(16.dp))
		}
	}

	/** Hands the tablet "done" button back to the certificate screen below, which then opens the address part. */
	inner class Navigator {
		/**
		 * Sets RESULT_OK without finishing, so the screen stays open.
		 */
		fun navigateToCertification(orderId: Long) {
			Timber.d("MeasurementV2: back to certification $orderId")
			setResult(RESULT_OK)
		}

		/**
		 * Returns RESULT_OK with "next" set to the ADDRESS part and finishes, so the caller opens
		 * that part. orderUuid and justOpen are only logged.
		 */
		fun navigateToAddress(orderUuid: String?, justOpen: Boolean) {
			Timber.d("MeasurementV2: address of $orderUuid ($justOpen)")
			setResult(RESULT_OK, Intent().putExtra("next", CertificatePart.ADDRESS.value))
			finish()
		}
	}

	/**
	 * A single Navigator per activity, created with it.
	 */
	val navigator = Navigator()
}

/**
 * Root composable: a Scaffold whose top bar and body are built by activity-level builders that are
 * invoked for this composition.
 */
@Composable
fun MeasurementV2Content(activity: MeasurementV2Activity) {
	Scaffold(
		topBar = { MeasurementV2TopBarContent(activity)() },
		content = activity.MeasurementV2BodyContent()
	)
}

/** The boiler picker's label: the current boiler's one-based number. */
fun MeasurementV2ButtonLabel(
	activity: MeasurementV2Activity,
	boiler: State<Boiler>
): @Composable RowScope.() -> Unit = { BoilerIndexText(activity, boiler)(this) }

/** The order id of the part's view model, as the certificate screen passed it. */
val ActivityViewModel.orderId: Long? get() = order.id

