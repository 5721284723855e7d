/*
 * Screen that finds a BLE measuring device and hands its readings back to the calling activity as
 * JSON. onCreate leaves at once if the device lacks BLE. It then asks for Bluetooth to be switched
 * on, checks both location permissions, and starts discovery on the activity-scoped view model.
 * That view model's measurementChannels LiveData fills the list and enables confirm. bMeasure
 * toggles measuring, and confirm returns receivedJson under the "json" extra. onStop disposes the
 * view model's scan, connect and read subscriptions.
 */
package be.jaltetec.antelope.certificate.measurement.testo300ble

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import be.jaltetec.antelope.R
import be.jaltetec.antelope.databinding.ActivityTesto300LeBinding
import be.jaltetec.antelope.utils.extensions.missingSystemFeature
import be.jaltetec.antelope.utils.extensions.setupRecyclerView
import be.jaltetec.antelope.utils.extensions.toast
import be.jaltetec.antelope.utils.factory.PermissionFactory
import be.jaltetec.core.extensions.isNotNullOrBlank
import kotlin.LazyThreadSafetyMode.NONE

class Testo300LEActivity : AppCompatActivity() {
    companion object {
        /**
         * One request code serves both the enable-Bluetooth intent and the location permission
         * requests made through PermissionFactory.
         */
        const val REQUEST_ENABLE_BT = 1301
    }

    /**
     * The layout is only set as content view on first access to `binding`, which happens in
     * onCreate's with(binding). NONE drops locking, so access must stay on the main thread.
     */
    private val binding: ActivityTesto300LeBinding by lazy(NONE) {
        DataBindingUtil.setContentView<ActivityTesto300LeBinding>(this, R.layout.activity_testo300_le)
    }

    /**
     * Null when the device has no Bluetooth adapter, in which case the enable request below is
     * skipped.
     */
    private val bluetoothAdapter: BluetoothAdapter? by lazy(NONE) {
        (getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    }

    private fun BluetoothAdapter.isDisabled(): Boolean =
        !isEnabled

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(binding) {
            // The view model is scoped to this activity, so it and its subscriptions outlive
            // configuration changes.
            viewModel = ViewModelProviders.of(this@Testo300LEActivity).get(Testo300LEViewModel::class.java)
            lifecycleOwner = this@Testo300LEActivity

            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)

            // Use this check to determine whether BLE is supported on the device. Then you can
            // selectively disable BLE-related features.
            packageManager.takeIf { it.missingSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) }?.let {
                toast(getString(R.string.no_ble_support))
                finish()
                // Returning here skips discovery and the channel observer, since finish() alone
                // does not stop the rest of onCreate.
                return
            }

            // Initializes Bluetooth adapter.
            bluetoothAdapter?.let { adapter ->
                // Ensures Bluetooth is available on the device and it is enabled. If not,
                // displays a dialog requesting user permission to enable Bluetooth.
                adapter.takeIf { it.isDisabled() }?.apply {
                    // Discovery does not wait for this request. The permission check below runs
                    // straight after it.
                    startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT)
                }
            }

            // Both permissions are always checked, so each one gets requested when missing.
            val permissionAccessCoarseLocationApproved =
                PermissionFactory.checkPermission(
                    this@Testo300LEActivity,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    R.string.ble_coarse,
                    REQUEST_ENABLE_BT
                ) and
                        PermissionFactory.checkPermission(
                            this@Testo300LEActivity,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            R.string.ble_coarse,
                            REQUEST_ENABLE_BT
                        )

            // Discovery starts only when both checks pass. Otherwise it waits for a grant in
            // onRequestPermissionsResult.
            if (permissionAccessCoarseLocationApproved) {
                viewModel?.discover()
            } else {
                // Permission to access the location is missing.
                tvConnectionStatus.text = "No permission to connect..."
            }

            viewModel?.measurementChannels?.observe(this@Testo300LEActivity, Observer {
                // An empty or null channel list only disables confirm and leaves the previous
                // adapter showing. Each non-empty emission installs a fresh adapter.
                if (it.isNullOrEmpty()) bConfirm.isEnabled = false
                else {
                    rvMeasurementChannels.setupRecyclerView(Testo300LEAdapter(it))
                    bConfirm.isEnabled = true
                }
            })
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the first entry of grantResults decides the outcome: a grant starts discovery, and
        // anything else shows a toast.
        if (requestCode == REQUEST_ENABLE_BT) {
            // Result of the location permission request.
            if (grantResults.isNotEmpty() && grantResults.first() == PackageManager.PERMISSION_GRANTED) {
                binding.viewModel?.discover()
            } else {
                toast(getString(R.string.ble_coarse_not_granted))
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    fun onClick(v: View) {
        when (v.id) {
            R.id.bConfirm -> {
                // A blank or absent JSON ends the screen with RESULT_CANCELED instead of returning
                // an empty result.
                if (binding.viewModel?.receivedJson.isNotNullOrBlank()) {
                    val resultIntent = Intent()
                    resultIntent.putExtra("json", binding.viewModel?.receivedJson)
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                } else {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }
            R.id.bMeasure -> {
                // The button is disabled while the toggle runs. The callback flips it back, on the
                // UI thread because it may arrive from another thread.
                binding.bMeasure.isEnabled = !binding.bMeasure.isEnabled

                binding.viewModel?.apply {
                    toggleMeasurement {
                        runOnUiThread {
                            binding.bMeasure.isEnabled = !binding.bMeasure.isEnabled
                        }
                    }
                }
            }
        }
    }

    override fun onStop() {
        binding.viewModel
            ?.apply {
                // Each subscription is disposed only if it is still live, which stops scanning,
                // the connection and reading once the screen is no longer visible.
                scanDisposable?.apply {
                    if (!isDisposed) {
                        binding.viewModel?.scanDisposable?.dispose()
                    }
                }

                connectDisposable?.apply {
                    if (!isDisposed) {
                        binding.viewModel?.connectDisposable?.dispose()
                    }
                }

                readDisposable?.apply {
                    if (!isDisposed) {
                        binding.viewModel?.readDisposable?.dispose()
                    }
                }
            }
        // super.onStop runs after the disposals, so the subscriptions are torn down before the
        // activity finishes stopping.
        super.onStop()
    }
}
