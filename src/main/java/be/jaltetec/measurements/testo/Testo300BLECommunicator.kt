/*
 * Finds a Bluetooth LE device by scanning, connects to it over GATT and reports connection
 * progress to the listener as MeasurementReadingStatus values. connect() starts a low-latency
 * scan, and the scan callback connects to the first new device whose name contains "ecom" and
 * stops scanning. The GATT callback then records the connection and starts service discovery, and
 * for one fixed service it stores the writable and notifying characteristics and turns on
 * notifications. pendingGatt holds a connection attempt and bluetoothGatt the established one, and
 * disconnect() closes both. Construction throws unless the needed Bluetooth permissions are
 * already granted.
 */
package be.jaltetec.measurements.testo

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Build
import android.util.Log

import be.jaltetec.core.extensions.hasPermission
import be.jaltetec.core.extensions.isNotifying
import be.jaltetec.core.extensions.isWritable
import be.jaltetec.measurements.base.MeasurementReadingStatus

import java.util.UUID

/**
 * The listener is called from the GATT callbacks. It gets ConnectingSuccess(null) on connect,
 * ConnectingFailure on disconnect or any failed status, and Reading once for each writable
 * characteristic found.
 */
class Testo300BLECommunicator(context: Context, listener: (MeasurementReadingStatus) -> Unit) {
    private val tag: String = javaClass.simpleName

    /**
     * Set only when a connection reports GATT_SUCCESS with STATE_CONNECTED. It is cleared on
     * disconnect, on any error status and in disconnect(), and isConnected() is just a null check
     * on it.
     */
    private var bluetoothGatt: BluetoothGatt? = null

    /**
     * Holds an attempt started by the scan callback or by the status 133 retry until it connects,
     * so disconnect() can close a connection that has not finished yet.
     */
    private var pendingGatt: BluetoothGatt? = null

    /**
     * Lazy, so the system service is first fetched when a scan starts, after init has checked
     * permissions.
     */
    private val bluetoothAdapter: BluetoothAdapter by lazy {
        val bluetoothManager: BluetoothManager =
            context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        bluetoothManager.adapter
    }

    private val bleScanner by lazy {
        bluetoothAdapter.bluetoothLeScanner
    }
    private val scanSettings: ScanSettings = ScanSettings.Builder()
        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
        .build()

    /**
     * On API 31 and up both the scan and the connect permission are needed, and below that fine
     * location is needed. A missing one makes the constructor throw, so the caller must request
     * permissions before creating this object.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!context.hasPermission(Manifest.permission.BLUETOOTH_SCAN) || !context.hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
                throw Exception("Bluetooth SCAN & Bluetooth CONNECT permissions are both required but not yet granted.")
            }
        } else {
            if (!context.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                throw Exception("Fine location permission is required bot not yet granted.")
            }
        }
    }

    /**
     * Keyed by characteristic UUID string and filled only in onCharacteristicRead. Entries with a
     * null or empty value there are the ones still to read.
     */
    private val availableServices: HashMap<String, BluetoothGattCharacteristic?> = HashMap()

    private val gattCallback: BluetoothGattCallback = object : BluetoothGattCallback() {

        // Logs the new value decoded as UTF-8. A null characteristic or value logs an empty
        // string.
        override fun onCharacteristicChanged(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?
        ) {
            Log.d(
                tag,
                "Change char [${characteristic?.uuid}] with value [${
                    String(characteristic?.value ?: byteArrayOf())
                }]"
            )

            if (String(characteristic?.value ?: byteArrayOf()).startsWith("!")) {
            }
        }

        @SuppressLint("LongLogTag")
        override fun onCharacteristicRead(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?,
            status: Int
        ) {
            // The status only chooses the log level. Storing the characteristic and queuing the
            // next read below run for every status.
            when (status) {
                BluetoothGatt.GATT_SUCCESS -> {
                    Log.d(
                        tag,
                        "Read char [${characteristic?.uuid}] with value raw[${
                            String(
                                characteristic?.value ?: byteArrayOf()
                            )
                        }]"
                    )
                }

                BluetoothGatt.GATT_READ_NOT_PERMITTED -> {
                    Log.w(tag, "Read char [${characteristic?.uuid}] no permitted")
                }

                else -> {
                    Log.e(tag, "Read char [${characteristic?.uuid}] failed status $status")
                }
            }

            characteristic?.also { availableServices.put(it.uuid.toString(), characteristic) }
            // Example: with A holding 4 bytes, B empty and C mapped to null, the list is B then C,
            // since a null characteristic also counts as size 0.
            val servicesToBeRead =
                availableServices.filter { (it.value?.value?.size ?: 0) == 0 }.toList()

            servicesToBeRead.forEach {
                // gatt?.readCharacteristic yields null only when gatt or the characteristic is
                // null. So the loop returns after the first read it issues, whether that read
                // returns true or false, keeping one read in flight. A null entry such as C is
                // skipped.
                if (it.second?.let { characteristic ->
                        Log.d(tag, "Reading char [${it.first}] next")
                        gatt?.readCharacteristic(characteristic)
                    } != null) {
                    return
                }
            }
        }

        override fun onCharacteristicWrite(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?,
            status: Int
        ) {
            // Write outcomes are only logged. Nothing retries or tells the listener.
            when (status) {
                BluetoothGatt.GATT_SUCCESS -> {
                    Log.d(
                        tag,
                        "Write char [${characteristic?.uuid}] with value raw[${
                            String(
                                characteristic?.value ?: byteArrayOf()
                            )
                        }]"
                    )
                }

                BluetoothGatt.GATT_WRITE_NOT_PERMITTED -> {
                    Log.w(tag, "Write char [${characteristic?.uuid}] no permitted")
                }

                BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH -> {
                    Log.w(tag, "Write exceeded connection MTU")
                }

                else -> {
                    Log.e(tag, "Write char [${characteristic?.uuid}] failed status $status")
                }
            }
        }

        override fun onDescriptorRead(
            gatt: BluetoothGatt?,
            descriptor: BluetoothGattDescriptor?,
            status: Int
        ) {
            when (status) {
                BluetoothGatt.GATT_SUCCESS -> {
                    Log.d(
                        tag,
                        "Read descriptor [${descriptor?.uuid}] with value raw[${
                            String(
                                descriptor?.value ?: byteArrayOf()
                            )
                        }]"
                    )
                }

                BluetoothGatt.GATT_READ_NOT_PERMITTED -> {
                    Log.w(tag, "Read descriptor [${descriptor?.uuid}] no permitted")
                }

                else -> {
                    Log.e(tag, "Read descriptor [${descriptor?.uuid}] failed status $status")
                }
            }
        }

        // Receives the outcome of the notification-enable write from onServicesDiscovered, and
        // like the other results it is only logged.
        override fun onDescriptorWrite(
            gatt: BluetoothGatt?,
            descriptor: BluetoothGattDescriptor?,
            status: Int
        ) {
            when (status) {
                BluetoothGatt.GATT_SUCCESS -> {
                    Log.d(tag, "Write descriptor [${descriptor?.uuid}]")
                }

                BluetoothGatt.GATT_WRITE_NOT_PERMITTED -> {
                    Log.w(tag, "Write descriptor [${descriptor?.uuid}] no permitted")
                }

                BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH -> {
                    Log.w(tag, "Write descriptor exceeded connection MTU")
                }

                else -> {
                    Log.e(tag, "Write descriptor [${descriptor?.uuid}] failed status $status")
                }
            }
        }

        override fun onConnectionStateChange(
            gatt: BluetoothGatt?,
            status: Int,
            newState: Int
        ) {
            val deviceAddress = gatt?.device?.address

            // Any status other than success goes to the else branch whatever newState is.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                when (newState) {
                    BluetoothProfile.STATE_CONNECTED -> {
                        listener.invoke(MeasurementReadingStatus.ConnectingSuccess(null))
                        Log.d(tag, "Connected to $deviceAddress")
                        // Moving the handle from pendingGatt to bluetoothGatt makes isConnected()
                        // true before services are discovered. The discoverServices results arrive
                        // in onServicesDiscovered.
                        bluetoothGatt = gatt
                        pendingGatt = null
                        bluetoothGatt?.discoverServices()
                    }

                    BluetoothProfile.STATE_DISCONNECTED -> {
                        listener.invoke(MeasurementReadingStatus.ConnectingFailure)
                        Log.d(tag, "Disconnected from $deviceAddress")
                        bluetoothGatt = null
                        // Closing here releases the client, so a later connection needs a fresh
                        // connectGatt through a new scan.
                        gatt?.close()
                    }
                }
            } else {
                Log.w(tag, "Error $status encountered for $deviceAddress")
                // The handle is closed and both fields are cleared before the listener hears of
                // the failure, so isConnected() is already false when it does.
                gatt?.close()
                bluetoothGatt = null
                pendingGatt = null
                listener.invoke(MeasurementReadingStatus.ConnectingFailure)

                // Status 133 (generic GATT error): retry the connection
                if (status == 133) {
                    // Assigned after the clearing above, so the retry is tracked as pending and
                    // disconnect() can cancel it. It reuses the same device and this callback,
                    // with autoConnect off.
                    pendingGatt = gatt?.device?.connectGatt(context, false, this)
                }
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
            gatt?.apply {
                Log.d(
                    tag,
                    "Discovered services ${gatt.services?.size ?: 0} for ${gatt.device.address}"
                )

                // Service UUIDs are upper-cased before the comparison, so this one service matches
                // regardless of case and only its characteristics are examined.
                gatt.services?.filter { it.uuid.toString().uppercase() == "6E400001-B5A3-F393-E0A9-E50E24DCCA9E" }?.forEach {
                    it.characteristics.forEach { characteristic ->
                        val isWritable = characteristic.isWritable()
                        val isNotifying = characteristic.isNotifying()

                        Log.d(tag, "Characteristic [${characteristic.uuid}] discovered w[$isWritable] n[$isNotifying]")

                        if (isWritable) {
                            // Stored under a fixed key, so if several characteristics qualify the
                            // last one seen wins. The same holds for "notify".
                            this@Testo300BLECommunicator.services["write"] = characteristic
                            listener.invoke(MeasurementReadingStatus.Reading)
                        }

                        if (isNotifying) {
                            gatt.setCharacteristicNotification(characteristic, true).also {
                                // This UUID is the standard client characteristic configuration
                                // descriptor. setCharacteristicNotification only enables delivery
                                // on the phone, and writing ENABLE_NOTIFICATION_VALUE asks the
                                // device to send changes, which then arrive in
                                // onCharacteristicChanged.
                                val descriptor = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"))
                                descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                                gatt.writeDescriptor(descriptor)

                                this@Testo300BLECommunicator.services["notify"] = characteristic
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds at most one entry per device address; a repeated advertisement replaces the stored
     * result instead of adding another.
     */
    private val scanResults: MutableList<ScanResult> = mutableListOf()
    private val scanCallback: ScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            // indexOfFirst gives -1 when no entry matches, which fails the range check below.
            val indexExisting = scanResults.indexOfFirst { it.device.address == result?.device?.address }

            if (indexExisting in 0 until scanResults.size) {
                scanResults[indexExisting] = result!!
            } else if (result != null) {
                // Only a new device whose advertised name contains "ecom" is kept and connected,
                // and unnamed devices are skipped. Scanning stops at the first match.
                result.device?.name?.takeIf { it.contains("ecom") }?.apply {
                    scanResults += result
                    pendingGatt = result.device?.connectGatt(context, false, gattCallback)
                    stopBLEScan() // Stop BLE immediately instead of continuous scan
                }
            }
        }

        override fun onScanFailed(errorCode: Int) {
            Log.e(tag, "onScanFailed($errorCode)")
        }
    }

    fun startBLEScan() {
        bleScanner.startScan(null, scanSettings, scanCallback)
    }

    fun stopBLEScan() {
        bleScanner.stopScan(scanCallback)
    }

    /**
     * True from a successful connection until a disconnect or error. It says nothing about whether
     * services were found.
     */
    fun isConnected(): Boolean {
        return bluetoothGatt != null
    }

    @SuppressLint("MissingPermission")
    fun connect() {
        startBLEScan()
    }

    @SuppressLint("MissingPermission")
    fun disconnect() {
        // Stopping the scan first keeps it from starting a new connection once the handles below
        // are closed.
        stopBLEScan()
        pendingGatt?.close()
        pendingGatt = null
        bluetoothGatt?.close()
        bluetoothGatt = null
    }

    /**
     * Keys "write" and "notify" are filled in onServicesDiscovered. gattCallback only reaches this
     * map after discovery, long after construction has initialised it.
     */
    private val services: HashMap<String, BluetoothGattCharacteristic?> = HashMap()
}
