package be.jaltetec.antelope.certificate.measurement.v2

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.lifecycle.lifecycleScope
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.BaseComponentActivity
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.measurement.testo300ble.Testo300LEActivity
import be.jaltetec.antelope.settings.DeviceDialogPicker
import be.jaltetec.antelope.settings.SettingsDialogState
import be.jaltetec.antelope.utils.darkColorPalette
import be.jaltetec.antelope.utils.extensions.getSharedPreference
import be.jaltetec.antelope.utils.lightColorPalette
import be.jaltetec.core.extensions.fetchAvailableDevices
import be.jaltetec.core.extensions.isNotNullOrBlank
import be.jaltetec.core.extensions.toast
import be.jaltetec.core.utils.ExternalDevice
import be.jaltetec.measurements.base.IMeasurementDevice
import be.jaltetec.measurements.base.Measurement
import be.jaltetec.measurements.base.MeasurementDevice
import be.jaltetec.measurements.base.MeasurementReadingStatus
import be.jaltetec.measurements.utils.AppTheme
import be.jaltetec.testotradecom.MeasureActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class MeasurementV2Activity : BaseComponentActivity() {

  /**
   * Both launchers are lateinit, so they must be assigned before Measure first composes. Otherwise
   * launching throws UninitializedPropertyAccessException.
   */
  private lateinit var resultLauncher: ActivityResultLauncher<Intent>
  private lateinit var bleLauncher: ActivityResultLauncher<Intent>

  /**
   * Registered in a property initializer so that registration happens before the activity is
   * started, as the Activity Result API requires.
   */
  private val requestBluetooth = registerForActivityResult(
    ActivityResultContracts.StartActivityForResult()
  ) { result ->
    val resultOK = result.resultCode == RESULT_OK
    Timber.d("MeasurementV2Activity: bt $resultOK")
  }

  // Taken from the ConnectingSuccess reading status.
  var connectivityManager: ConnectivityManager? = null
    private set
  var networkCallback: ConnectivityManager.NetworkCallback? = null
    private set

  @Composable
  private fun Measure(
    boiler: Boiler,
    numberMeasurement: Int,
    model: MeasurementV2ViewModel
  ) {
    // Set on every composition, before any themed content below reads the palettes.
    AppTheme.lightColorPalette = lightColorPalette
    AppTheme.darkColorPalette = darkColorPalette

    val readingStatus = remember {
      mutableStateOf<MeasurementReadingStatus?>(null)
    }

    when {
      // Once any reading status is set, nothing is launched again. This stops each recomposition
      // from restarting the device flow until the status is cleared.
      readingStatus.value != null -> Unit
      // The safe call makes a missing entry count too: a null measurement gives null != false, so
      // it only shows the toast and starts nothing.
      boiler.measurements[numberMeasurement]?.overgeslaan != false ||
          boiler.measurements[numberMeasurement]?.manueel != false ->
        LocalContext.current.toast(R.string.measurement_toast_manual_skip)

      else -> run {
        val context = this
        val preferences = context.getSharedPreference()

        // A missing preference yields "-1". It matches neither "5" nor "6" and is not a panda key,
        // so it lands in the device-list branch.
        val fallback = "-1"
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
                requestMultiplePermissions.launch(
                  arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
                  )
                )
                listOf(
                  checkCallingOrSelfPermission(Manifest.permission.BLUETOOTH_SCAN) ==
                      PackageManager.PERMISSION_GRANTED,
                  checkCallingOrSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) ==
                      PackageManager.PERMISSION_GRANTED
                )
              } else {
                // Android R and lower:
                val intentEnable: Intent =
                  Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                requestBluetooth.launch(intentEnable)
                // On these versions the flow always counts as ready. The enable request's result
                // is only logged, in requestBluetooth.
                listOf(true)
              }.all { it }
            Timber.d("MeasurementV2: everythingOK($everythingOK)")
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
            // A null key gives a null startsWith result, which falls to the else branch, just as a
            // non-panda key does.
            when (key?.startsWith("panda")) {
              true -> {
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

                try {
                  startActivity(intent)
                } catch (ignore: ActivityNotFoundException) {
                  // If no app handles the panda link, this tries the Play Store app first and then
                  // the store web page.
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
                when (key in MeasurementDevice.entries.map { it.value }) {
                  false -> {
                    // Built once per context: every MeasurementDevice entry plus the fetched ICE
                    // devices except EuroLyzer, sorted by name.
                    val unknownDevices = remember(context) {
                      val devices = MeasurementDevice.entries
                          .map {
                            ExternalDevice(
                              name = it.description,
                              intentUri = it.value,
                              type = it.type,
                              ip = ""
                            )
                          } + context.fetchAvailableDevices()
                          .filter { it.type == "ICE" && it.name != "EuroLyzer" }

                      devices.sortedBy { it.name }
                    }

                    // This uses a fallback of "4", not the "-1" used above, so a missing
                    // preference preselects the entry whose intentUri is "4".
                    fun getSelectedDeviceIndex() =
                      preferences.getString(getString(R.string.pref_link_testo_key), "4") ?: "4"

                    val externalDevice = remember {
                      val default = getSelectedDeviceIndex()
                      // If no listed device has that intentUri, the picker opens with nothing
                      // selected.
                      val matchingDevice = unknownDevices.firstOrNull { it.intentUri == default }
                      mutableStateOf(matchingDevice)
                    }
                    val dialog = remember {
                      mutableStateOf<SettingsDialogState>(SettingsDialogState.DevicePicker)
                    }
                    DeviceDialogPicker(
                      showDialog = dialog.value,
                      devices = unknownDevices,
                      externalDevice = externalDevice.value,
                      preferences = preferences,
                      context = context,
                      onDismissDialog = { dialogState ->
                        dialog.value = dialogState
                      }
                    )
                  }

                  else -> {
                    // Keyed on the activity and the model, so the same callback instance survives
                    // recompositions.
                    val next: (Measurement?) -> Unit = remember(this, model) {
                      { measurement: Measurement? ->
                        if (measurement == null) {
                          toast(R.string.error_received_values)
                        }

                        model.importMeasurement(measurement)
                        // Clearing the status hides the popup. On the next recomposition the when
                        // block above is reached again with no status set.
                        lifecycleScope.launch(Dispatchers.IO) {
                          readingStatus.value = null
                        }
                      }
                    }

                    val onStatusChange = remember {
                      { status: MeasurementReadingStatus -> readingStatus.value = status }
                    }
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

    val externalConnection = let {
      when (readingStatus.value) {
        MeasurementReadingStatus.Reading -> {
          stringResource(id = R.string.measurement_reading)
        }

        is MeasurementReadingStatus.ConnectingSuccess -> {
          // Assigned during composition and reassigned on every recomposition while this status
          // holds. The public getters expose the latest pair.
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

    externalConnection?.let {
      // A blank message shows no popup.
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
}
