/*
 * Talks to a Bluetooth LE device whose advertised name contains "ecom" through the
 * ECOMCommunicator interface. connect() only starts a scan. The scan callback connects to the
 * first matching device, and the GATT callback then discovers one fixed service, records its
 * writable and notifying characteristics in services, and turns on notifications. When the
 * notification descriptor write succeeds, the pending command is sent in 20-character pieces.
 * Notifications are joined into response, which read() polls until the length given in the message
 * header is reached; write() sends later questions in paced pieces.
 */
package be.jaltetec.measurements.ecom

import android.Manifest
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class BLECommunicator(context: Context, listener: (MeasurementReadingStatus) -> Unit) :
    ECOMCommunicator() {
    //<editor-fold desc="Set up">
    init {
        // Android 12 (API 31) and later need the separate scan and connect permissions, while
        // older versions need fine location to scan. Throwing here makes construction fail, so no
        // instance exists without them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if ((!context.hasPermission(Manifest.permission.BLUETOOTH_SCAN)) || !context.hasPermission(
                    Manifest.permission.BLUETOOTH_CONNECT
                )
            )
                throw Exception(
                    "Bluetooth SCAN & Bluetooth CONNECT permissions are both required but not yet granted."
                )
        } else {
            if (!context.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION))
                throw Exception("Fine location permission is required bot not yet granted.")
        }
    }

    //</editor-fold>
    private var bluetoothGatt: BluetoothGatt? = null
    /**
     * Resolved lazily, so the system service is looked up only on first use, after the permission
     * check in init has passed.
     */
    private val bluetoothAdapter: BluetoothAdapter by lazy {
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    }
    private val bleScanner by lazy {
        bluetoothAdapter.bluetoothLeScanner
    }

    //<editor-fold desc="Private Properties">
    private var command: String? = null
    /**
     * Keyed by characteristic UUID string; onCharacteristicRead fills it and uses it to find
     * characteristics whose value is still empty.
     */
    private val availableServices = hashMapOf<String, BluetoothGattCharacteristic>()
    /**
     * Holds at most two entries, "write" and "notify", set in onServicesDiscovered and used by
     * onDescriptorWrite and write() to send data.
     */
    private val services = hashMapOf<String, BluetoothGattCharacteristic>()
    /**
     * Collects the text of incoming notifications until read() takes a complete message and resets
     * it to null.
     */
    private var response: String? = null

    // A reusable scan settings object
    private val scanSettings = ScanSettings.Builder()
        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
        .build()
    /**
     * Every GATT event for the connection arrives here, so these callbacks drive the whole session
     * after connectGatt: connection state, then service discovery, then descriptor write, then
     * command write, then notifications.
     */
    private val gattCallback = object : BluetoothGattCallback() {

        override fun onCharacteristicRead(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?,
            status: Int
        ) {
            when (status) {
                BluetoothGatt.GATT_SUCCESS -> {
                    Log.d(
                        tag,
                        "Read char [${characteristic?.uuid}] with value raw[${
                            String(characteristic?.value ?: byteArrayOf())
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
            // The characteristic just read is stored whatever the status was, so a failed read is
            // recorded with its current value.
            characteristic?.let { availableServices[it.uuid.toString()] = it }
            availableServices.filter { (it.value.value?.size ?: 0) == 0 }.forEach {
                Log.d(tag, "Reading char [${it.key}] next")
                val isSuccess = gatt?.readCharacteristic(it.value)
                // readCharacteristic returns non-null whenever gatt is non-null, so this leaves
                // after issuing the first read and keeps only one read in flight; the next one is
                // chained from its callback.
                if (isSuccess != null) return
            }
        }

        override fun onCharacteristicWrite(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?,
            status: Int
        ) {
            when (status) {
                BluetoothGatt.GATT_SUCCESS -> {
                    Log.d(
                        tag,
                        "Write char [${characteristic?.uuid}] with value raw[${
                            String(characteristic?.value ?: byteArrayOf())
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
                            String(descriptor?.value ?: byteArrayOf())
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

        override fun onDescriptorWrite(
            gatt: BluetoothGatt?,
            descriptor: BluetoothGattDescriptor?,
            status: Int
        ) {
            when (status) {
                BluetoothGatt.GATT_SUCCESS -> {
                    Log.d(
                        tag,
                        "Write descriptor [${descriptor?.uuid}] with command [${command}]"
                    )
                    // Runs only once notifications are on, so a reply to the command cannot be
                    // missed. The question built from command is cut into 20-character pieces; a
                    // 45-character question is sent as 20, 20 and 5.
                    val writeCharacteristic = services["write"]
                    genQuestion(command ?: "").chunked(20).forEach {
                        writeCharacteristic?.value = it.toByteArray()
                        gatt?.writeCharacteristic(writeCharacteristic)

                    }
                    // Cleared so the same command is not sent again by a later descriptor write.
                    command = null
                }
                BluetoothGatt.GATT_WRITE_NOT_PERMITTED -> {
                    Log.w(tag, "Write descriptor [${descriptor?.uuid}] no permitted")
                }
                BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH -> {
                    Log.w(tag, "Write descriptor exceeded connection MTU")
                }
                else -> {
                    Log.e(
                        tag,
                        "Write descriptor [${descriptor?.uuid}] failed status $status"
                    )
                }
            }
        }

        override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
            val deviceAddress = gatt?.device?.address
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    // Listeners hear about success before services are discovered; the
                    // characteristics are not usable until onServicesDiscovered has run.
                    listener(MeasurementReadingStatus.ConnectingSuccess(null))
                    Log.d(tag, "Connected to $deviceAddress")
                    // Setting bluetoothGatt here is what makes isConnected() report true.
                    bluetoothGatt = gatt
                    bluetoothGatt?.discoverServices()
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    listener(MeasurementReadingStatus.ConnectingFailure)
                    Log.d(tag, "Disconnected from $deviceAddress")
                    bluetoothGatt = null
                    gatt?.close()
                }
            } else {
                Log.w(tag, "Error $status encountered for $deviceAddress")
                // Only the active connection is reported and cleared, so an error on an earlier or
                // other GATT object does not cut off the current one.
                if (gatt != null && bluetoothGatt == gatt) {
                    listener(MeasurementReadingStatus.ConnectingFailure)
                    bluetoothGatt = null
                }
                gatt?.close()
                // For this status only, the closed connection is retried with the same callback,
                // without starting a new scan.
                if (status == 133) {
                    gatt?.device?.connectGatt(context, false, this)
                }
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
            if (gatt != null)
                with(gatt) {
                    val serviceList = gatt.services
                    Log.d(
                        tag,
                        "Discovered services ${serviceList?.size ?: 0} for ${gatt.device.address}"
                    )
                    gatt.services?.filter {
                        // Uppercasing makes the match independent of how the platform formats the
                        // UUID; services with other UUIDs are ignored.
                        it.uuid.toString().uppercase() == "6E400001-B5A3-F393-E0A9-E50E24DCCA9E"
                    }?.forEach { service ->
                        service.characteristics.forEach { characteristic ->
                            val isWritable = characteristic.isWritable()
                            val isNotifying = characteristic.isNotifying()
                            Log.d(
                                tag,
                                "Characteristic [${characteristic.uuid}] discovered w[$isWritable] n[$isNotifying]"
                            )
                            if (isWritable) {
                                // The first command is staged here, but it is sent from
                                // onDescriptorWrite once the notification descriptor write
                                // completes.
                                characteristic?.value = genQuestion("01InstaCert").toByteArray()
                                command = "01InstaCert"
                                this@BLECommunicator.services["write"] = characteristic
                                // Listeners are told a reading has begun as soon as a writable
                                // characteristic is found, before any data has come back.
                                listener(MeasurementReadingStatus.Reading)
                            }
                            if (isNotifying) {
                                // setCharacteristicNotification only enables delivery on the phone
                                // side; the descriptor write below asks the device itself to send
                                // notifications.
                                gatt.setCharacteristicNotification(characteristic, true)
                                // Client Characteristic Configuration descriptor
                                val descriptor =
                                    characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"))
                                descriptor.value =
                                    BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                                gatt.writeDescriptor(descriptor)
                                this@BLECommunicator.services["notify"] = characteristic
                            }
                        }
                    }
                }
        }

        override fun onCharacteristicChanged(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?
        ) {
            Log.d(
                tag,
                "Change char [${characteristic?.uuid}] with value [${String(characteristic?.value ?: byteArrayOf())}]"
            )
            // A fragment beginning with "!" starts a new message and replaces any earlier text;
            // every other fragment is appended to the message being built.
            val characteristicValue = String(characteristic?.value ?: byteArrayOf())
            if (characteristicValue.startsWith("!")) {
                response = characteristicValue
            } else response += characteristicValue
        }
    }
    private val scanResults = mutableListOf<ScanResult>()
    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            // Matches earlier results by device address, so each device is kept at most once in
            // scanResults.
            val indexQuery = scanResults.indexOfFirst { it.device.address == result?.device?.address }
            if (indexQuery >= 0 && indexQuery < scanResults.size) {
                scanResults[indexQuery] = result!!
            } else {
                // Devices without an advertised name are skipped. Only the first new device whose
                // name contains "ecom" is connected before the scan is stopped.
                result?.device?.name?.let {
                    if (it.contains("ecom")) {
                        scanResults.add(result)
                        result.device?.connectGatt(context, false, gattCallback)
                        stopBLEScan()
                    }
                }
            }
        }

        override fun onScanFailed(errorCode: Int) {
            Log.e(tag, "onScanFailed($errorCode)")

        }
    }

    //</editor-fold>
    fun startBLEScan() {
        // Null filters mean every advertising device is reported and filtered by name in
        // scanCallback.
        bleScanner.startScan(null, scanSettings, scanCallback)
    }

    fun stopBLEScan() {
        bleScanner.stopScan(scanCallback)
    }

    /**
     * Pieces are 20 characters long and spaced 100 ms apart so one write can finish before the
     * next starts; nothing is sent if the write characteristic was never found.
     */
    override suspend fun write(message: String) {
        val notifyCharacteristic = services["notify"]
        val writeCharacteristic = services["write"]
        val question = genQuestion(message)
        val questions = question.chunked(20)
        Log.d(tag, "Writing [${question}] in ${questions.size} pieces")
        questions.forEach {
            writeCharacteristic?.value = it.toByteArray()
            bluetoothGatt?.writeCharacteristic(writeCharacteristic)
            delay(100)
        }
    }

    /**
     * Polls response on the IO dispatcher, which means this call waits for a reply rather than
     * receiving it through a callback.
     */
    override suspend fun read(): String {
        var responseSize: Int? = null
        var lastResponse = ""
        withContext(Dispatchers.IO) {
            var accumulator = 0
            while (true) {
                // Only the text before the first carriage return is used, and "\r" is added back
                // so that the byte count includes the terminator.
                val responses = (response?.split("\r") ?: emptyList())
                lastResponse = responses.firstOrNull().toString() + "\r"
                Log.d(tag, "Constructing lastResponse [${lastResponse}]")
                try {
                    // The two characters after the leading "!" are read as a hex byte count. For
                    // "!0B" followed by seven characters and "\r", the size is 11, and the
                    // eleven-byte line ends the loop.
                    responseSize = Integer.decode("0x" + lastResponse.substring(1, 3))
                } catch (e: Exception) {
                    // keep the previous size when the header is not readable yet
                }
                // Waits 10 ms only while the message is incomplete, so about 1500 passes gives a
                // time limit of roughly 15 seconds.
                if (responseSize != lastResponse.toByteArray().size) delay(10)
                // When the link drops or the limit is reached, the partial reply is discarded and
                // a new scan is started before the exception is thrown, so the caller must call
                // read again.
                if (!isConnected() || accumulator >= 1500) {
                    response = null
                    Log.d(tag, "Construction was too long, breaking...")
                    disconnect()
                    delay(100)
                    connect()
                    throw Exception("Construction was too long, breaking...")
                }
                accumulator++
                if (lastResponse != "null\n" && lastResponse.length > 3) if (responseSize == lastResponse.toByteArray().size) break
            }
            // Reset after a full message so the next read starts empty.
            response = null
        }
        return lastResponse
    }

    override fun isConnected(): Boolean {
        // True from the moment onConnectionStateChange stores the GATT object, even though
        // services may not yet be discovered.
        return bluetoothGatt != null
    }

    override suspend fun connect() {
        // Returns right away; the link is set up later through scanCallback and gattCallback, so
        // isConnected() stays false until then.
        startBLEScan()
    }

    override fun disconnect() {
        stopBLEScan()
        bluetoothGatt?.close()
        bluetoothGatt = null
        // Clearing the results lets the same device count as new on the next scan, which is what
        // makes connect() reconnect to it.
        scanResults.clear()
    }

}
