/*
 * Runs a Bluetooth LE session with one measurement device in a fixed order: scan for a device
 * whose advertised name passes shouldConnectToDevice, open a GATT connection, discover services,
 * bind the write and notify characteristics, then exchange text. Progress is published through the
 * connectionState flow (DISCONNECTED, SCANNING, CONNECTING, CONNECTED, READY), and every
 * suspending step waits on that flow with a timeout. Writes are split into 20-character chunks,
 * and each chunk waits for its status from onCharacteristicWrite through a conflated channel.
 * Reads wake on each notification and ask the subclass hooks to build, extract and validate a
 * reply. The listener callback receives MeasurementReadingStatus updates at each stage.
 */
package be.jaltetec.measurements.base

import android.Manifest
import android.bluetooth.BluetoothDevice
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

import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Base class for one device type; subclasses supply the UUID strings, which are compared
 * case-insensitively against discovered UUIDs, plus the response hooks. Construction throws
 * SecurityException when the runtime Bluetooth permissions are missing, so it must happen after
 * they are granted.
 */
abstract class BLECommunicator(
    private val context: Context,
    private val writeUUID: String,
    private val readUUID: String,
    private val serviceUUID: String,
    private val descriptorUUID: String = "00002902-0000-1000-8000-00805f9b34fb",
    internal val listener: (MeasurementReadingStatus) -> Unit
) {
    // --- Constants & Tagging ---
    internal val tag: String = javaClass.simpleName

    /**
     * Holds the reply text being assembled. It is cleared before each write and after a valid
     * read, and it is volatile so that a value stored on a Bluetooth callback thread is visible to
     * the coroutine reading it.
     */
    @Volatile
    protected var response: String? = null
    /**
     * When non-null, this command is written automatically as soon as the notification descriptor
     * write succeeds (see onDescriptorWrite).
     */
    internal var command: String? = null
    /**
     * Set by write() just before chunking, so it holds the raw message before generateWrite
     * transforms it.
     */
    internal var lastCommandSent: String? = null

    // --- Core Bluetooth Components ---
    private var bluetoothGatt: BluetoothGatt? = null
    /**
     * Holds at most two entries, under the keys "write" and "notify". setupCharacteristics fills
     * it and handleDisconnection empties it, so a missing "write" entry means the device is not
     * usable.
     */
    private val services = HashMap<String, BluetoothGattCharacteristic>()

    /**
     * Resolved lazily, so a missing BluetoothManager or adapter throws IllegalStateException on
     * first scan rather than during construction.
     */
    private val bluetoothAdapter by lazy {
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
            ?: throw IllegalStateException("BluetoothManager not available")
        manager.adapter ?: throw IllegalStateException("BluetoothAdapter not available")
    }
    /**
     * Also lazy. stopBLEScan catches the exception this can throw, but startBLEScan does not.
     */
    private val bleScanner by lazy {
        bluetoothAdapter.bluetoothLeScanner
            ?: throw IllegalStateException("BLE scanner not available")
    }

    // --- Concurrency & Synchronization ---
    private val writeMutex = Mutex()
    /**
     * Conflated, so only the newest write status is kept. write() drains it before each chunk so
     * that an old status cannot satisfy the wait for a new one.
     */
    internal val writeAckChannel = Channel<Int>(Channel.CONFLATED)
    /**
     * Carries only a wake-up signal. Because it is conflated, several notifications that arrive
     * between reads collapse into one signal, and the read loop re-checks the full accumulated
     * response each time it wakes.
     */
    private val dataNotificationChannel = Channel<Unit>(Channel.CONFLATED)

    // --- State Management ---
    internal val _connectionState = MutableStateFlow(ConnectionState.DISCONNECTED)
    /**
     * This is the read-only view for callers. Internal code mutates _connectionState, and every
     * timeout wait in this class suspends on this flow.
     */
    val connectionState: StateFlow<ConnectionState> = _connectionState.asStateFlow()

    /**
     * Guards against overlapping scans. Start and stop use compareAndSet, so a second startBLEScan
     * during a scan returns at once without waiting.
     */
    internal val isScanning = AtomicBoolean(false)
    /**
     * Ensures connectGatt is called for only one scan result even if several matching results
     * arrive before the scan stops. Cleared on connection success or on any disconnection.
     */
    private val isConnecting = AtomicBoolean(false)

    // --- Configuration & Timeouts ---
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * The connection timeout applies only in connect(), after the scan has already moved the state
     * past SCANNING. So a full connect() can take up to 30 s of scanning plus 10 s to reach READY.
     */
    private val scanTimeoutMs = 30000L
    private val connectionTimeoutMs = 10000L
    private val readTimeoutMs = 15000L

    // --- Scanning Components ---
    private val scanSettings = ScanSettings.Builder()
        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
        .build()

    /**
     * Holds only results that passed shouldConnectToDevice, keyed in practice by device address.
     * It is cleared at the start of each scan.
     */
    private val scanResults = mutableListOf<ScanResult>()

    // --- Lifecycle & Phase 1: Initialization ---
    init {
        // Permission checking happens in the constructor, so an instance cannot exist without the
        // permissions required for the running API level.
        verifyPermissions(context)
    }

    /**
     * Phase 1: Verify required Bluetooth and Location permissions.
     */
    private fun verifyPermissions(context: Context) {
        // On Android 12 (S) and newer, both BLUETOOTH_SCAN and BLUETOOTH_CONNECT must be granted.
        // Older versions need only ACCESS_FINE_LOCATION for scanning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val hasScan = context.hasPermission(Manifest.permission.BLUETOOTH_SCAN)
            val hasConnect = context.hasPermission(Manifest.permission.BLUETOOTH_CONNECT)
            if (!hasScan || !hasConnect) {
                throw SecurityException("Bluetooth SCAN & CONNECT permissions are required but not granted.")
            }
        } else {
            val hasLocation = context.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            if (!hasLocation) {
                throw SecurityException("Fine location permission is required but not granted.")
            }
        }
    }

    // --- Phase 2: BLE Lifecycle (Scan, Connect, GATT) ---

    /**
     * Phase 2: BLE Lifecycle - Scanning for target devices.
     */
    suspend fun startBLEScan() = withContext(Dispatchers.IO) {
        // This check runs before the isScanning guard, so a disabled adapter throws even while
        // another scan is in progress.
        if (!bluetoothAdapter.isEnabled) throw IllegalStateException("Bluetooth is not enabled")

        // Only the caller that wins this compareAndSet starts the scanner and waits. Later
        // concurrent callers skip the whole block and return immediately.
        if (isScanning.compareAndSet(false, true)) {
            _connectionState.value = ConnectionState.SCANNING
            listener(MeasurementReadingStatus.Searching)
            // Clearing here lets a device seen in an earlier scan be matched and connected again.
            scanResults.clear()

            // Start scanning
            bleScanner.startScan(null, scanSettings, scanCallback)

            try {
                withTimeout(scanTimeoutMs) {
                    // Wait until a matching device moves the state out of SCANNING
                    _connectionState.first { it != ConnectionState.SCANNING }
                }
            } catch (e: TimeoutCancellationException) {
                // Only reached if no device matched within the scan window.
                Log.w(tag, "Scan timeout")
                stopBLEScan()
                // A compareAndSet is used so that a state that moved on at the last moment, such
                // as CONNECTING, is not overwritten with DISCONNECTED.
                _connectionState.compareAndSet(ConnectionState.SCANNING, ConnectionState.DISCONNECTED)
                listener(MeasurementReadingStatus.DoneError)
                throw Exception("Device not found within timeout")
            }
        }
    }

    /**
     * Phase 2: BLE Lifecycle - Stopping active scans to save power.
     */
    fun stopBLEScan() {
        // Stopping is idempotent: when no scan is flagged as active, nothing is called on the
        // scanner. Note that the flag is cleared before stopScan runs, so it is cleared even if
        // stopScan throws.
        if (isScanning.compareAndSet(true, false)) {
            try {
                bleScanner.stopScan(scanCallback)
                Log.d(tag, "BLE scan stopped")
            } catch (e: Exception) {
                Log.e(tag, "Error stopping scan: ${e.message}")
            }
        }
    }

    /**
     * Phase 2: BLE Lifecycle - Internal scan results processor.
     */
    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            // A null result is ignored.
            result ?: return
            Log.d(tag, "Found device: ${result.device?.name} at ${result.device?.address}")

            // A device already in the list only has its stored result refreshed. It never triggers
            // a second connection from the same scan.
            val existingIndex =
                scanResults.indexOfFirst { it.device.address == result.device?.address }

            if (existingIndex >= 0) {
                scanResults[existingIndex] = result
            } else {
                // A new device is recorded only when it matches, so non-matching devices are
                // neither stored nor connected. The first match ends the scan through
                // connectToDevice.
                if (shouldConnectToDevice(result)) {
                    Log.d(tag, "Connecting to ${result.device.name}")
                    scanResults.add(result)
                    connectToDevice(result)
                    return
                }
            }

        }

        // The scan flag is reset and an error is reported, but the connection state is left as it
        // is.
        override fun onScanFailed(errorCode: Int) {
            Log.e(tag, "Scan failed with error: $errorCode")
            isScanning.set(false)
            listener(MeasurementReadingStatus.DoneError)
        }
    }

    /**
     * Phase 2: BLE Lifecycle - Filtering the scan results based on device name.
     */
    protected open fun shouldConnectToDevice(result: ScanResult): Boolean {
        // The name is taken from the advertisement's scan record, not from the cached device name.
        // An advertisement without a name never matches.
        val deviceName = result.scanRecord?.deviceName ?: return false
        return deviceName.contains("kane", ignoreCase = true)
    }

    /**
     * Phase 2: BLE Lifecycle - Establishing the GATT connection.
     */
    private fun connectToDevice(result: ScanResult) {
        // The first caller wins. Stopping the scan and setting CONNECTING releases the wait inside
        // startBLEScan, because the state is no longer SCANNING.
        if (isConnecting.compareAndSet(false, true)) {
            stopBLEScan()
            _connectionState.value = ConnectionState.CONNECTING
            // The false argument asks for a direct connection instead of background auto-connect.
            // The outcome arrives in gattCallback.onConnectionStateChange.
            result.device?.connectGatt(context, false, gattCallback)
        }
    }

    /**
     * Phase 2: BLE Lifecycle - GATT Callbacks (Connection, Data, and State).
     */
    private val gattCallback = object : BluetoothGattCallback() {

        override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
            val deviceAddress = gatt?.device?.address
            // On success the connection is stored and marked CONNECTED before service discovery.
            // write() therefore treats CONNECTED as connected, but waits for READY.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                Log.d(tag, "Connected to $deviceAddress")
                bluetoothGatt = gatt
                _connectionState.value = ConnectionState.CONNECTED
                isConnecting.set(false)
                listener(MeasurementReadingStatus.ConnectingSuccess(null))
                gatt?.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Set preferred PHY to 1M (mandatory)
                    gatt?.setPreferredPhy(
                        BluetoothDevice.PHY_LE_1M_MASK,
                        BluetoothDevice.PHY_LE_1M_MASK,
                        BluetoothDevice.PHY_OPTION_NO_PREFERRED
                    )
                }

                // Service discovery is started from the coroutine scope rather than inline in the
                // callback. Its result arrives in onServicesDiscovered.
                scope.launch { gatt?.discoverServices() }
            } else if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_DISCONNECTED) {
                Log.d(tag, "Disconnected from $deviceAddress")
                handleDisconnection(gatt)
            } else if (status == 133) { // GATT_ERROR
                Log.w(tag, "Error 133 encountered for $deviceAddress, retrying...")
                gatt?.close()
                handleDisconnection(gatt)
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Android can send a non-zero status (like 8 or 19) when disconnecting
                Log.d(tag, "Disconnected from $deviceAddress (Status: $status)")
                // Any disconnect with a non-success status is treated like a normal disconnect:
                // the state is reset and ConnectionLost is reported.
                handleDisconnection(gatt)
            } else {
                // This branch covers any other combination, such as a connected state with a
                // non-success status. It tears down the connection and also reports
                // ConnectingFailure after the ConnectionLost sent by handleDisconnection.
                Log.e(tag, "Connection error: status $status for $deviceAddress")
                handleDisconnection(gatt)
                listener(MeasurementReadingStatus.ConnectingFailure)
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // The connection reaches READY only through setupCharacteristics.
                gatt?.let { setupCharacteristics(it) }
            } else {
                Log.e(tag, "Service discovery failed: status $status")
                listener(MeasurementReadingStatus.DoneError)
            }
        }

        // --- API 33+ ---
        override fun onCharacteristicChanged(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            value: ByteArray
        ) {
            // Both onCharacteristicChanged overloads do the same thing: decode the bytes as UTF-8,
            // give the text to the subclass through constructResponse, and then wake any waiting
            // read. Only this newer overload receives the bytes as a parameter.
            constructResponse(String(value, Charsets.UTF_8))
            dataNotificationChannel.trySend(Unit)
        }

        // --- Pre-API 33 ---
        @Deprecated("Deprecated in API 33")
        override fun onCharacteristicChanged(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?
        ) {
            // On older APIs the bytes are taken from the characteristic's cached value. A null
            // characteristic or value is silently ignored.
            @Suppress("DEPRECATION")
            characteristic?.value?.let {
                val received = String(it, Charsets.UTF_8)
                Log.d(
                    tag,
                    "onCharacteristicChanged (deprecated) [${characteristic.uuid}]: $received"
                )
                constructResponse(received)
                dataNotificationChannel.trySend(Unit)
            }
        }

        // Only logs the outcome. Replies in this class arrive through notifications, not through
        // reads.
        override fun onCharacteristicRead(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?,
            status: Int
        ) {
            when (status) {
                BluetoothGatt.GATT_SUCCESS -> Log.d(
                    tag,
                    "Read char [${characteristic?.uuid}] successfully"
                )

                BluetoothGatt.GATT_READ_NOT_PERMITTED -> Log.w(
                    tag,
                    "Read char [${characteristic?.uuid}] not permitted"
                )

                else -> Log.e(tag, "Read char [${characteristic?.uuid}] failed: status $status")
            }
        }

        // The status is forwarded before logging, so write() sees failures such as
        // GATT_WRITE_NOT_PERMITTED as a non-success status and throws.
        override fun onCharacteristicWrite(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?,
            status: Int
        ) {
            // Push the status to the write acknowledgement channel
            writeAckChannel.trySend(status)
            when (status) {
                BluetoothGatt.GATT_SUCCESS -> Log.d(
                    tag,
                    "Write char [${characteristic?.uuid}] successfully"
                )

                BluetoothGatt.GATT_WRITE_NOT_PERMITTED -> Log.w(
                    tag,
                    "Write char [${characteristic?.uuid}] not permitted"
                )

                BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH -> Log.w(
                    tag,
                    "Write exceeded MTU"
                )

                else -> Log.e(tag, "Write char [${characteristic?.uuid}] failed: status $status")
            }
        }

        override fun onDescriptorWrite(
            gatt: BluetoothGatt?,
            descriptor: BluetoothGattDescriptor?,
            status: Int
        ) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // The pending command is written only after notifications are enabled on the
                // device, so its reply cannot be missed. write() itself waits for READY when
                // setupCharacteristics has not finished yet.
                command?.let { cmd ->
                    scope.launch {
                        write(cmd)
                    }
                }
            } else {
                Log.e(tag, "Descriptor write failed: status $status")
                listener(MeasurementReadingStatus.DoneError)
            }
        }
    }

    /**
     * Phase 2: BLE Lifecycle - Configuring the GATT characteristics after service discovery.
     */
    private fun setupCharacteristics(gatt: BluetoothGatt) {
        // A null service list is treated the same as a list without the target service.
        val serviceList = gatt.services
        Log.d(tag, "Discovered ${serviceList?.size ?: 0} services")

        // Uses serviceUUID passed during construction
        val targetService = serviceList?.find { it.uuid.toString().equals(serviceUUID, true) }

        if (targetService == null) {
            Log.e(tag, "Target service $serviceUUID not found")
            listener(MeasurementReadingStatus.DoneError)
            return
        }

        // Each characteristic is checked against both roles. The write check comes first, so a
        // characteristic matching both writeUUID and readUUID is bound only as "write".
        targetService.characteristics.forEach { char ->
            val isWritable = char.isWritable()
            val isNotifying = char.isNotifying()
            Log.d(
                tag,
                "Characteristic [${char.uuid}] - writable: $isWritable, notifying: $isNotifying"
            )

            // The writable property, as reported by the isWritable extension, is required in
            // addition to the UUID match. A characteristic with the right UUID but without that
            // property is skipped.
            if (isWritable && char.uuid.toString().equals(writeUUID, true)) {
                services["write"] = char
                Log.d(tag, "Write characteristic configured")
            } else if (isNotifying && char.uuid.toString().equals(readUUID, true)) {
                // The descriptor write starts here, but its result arrives later in
                // onDescriptorWrite. The state can therefore become READY before notifications are
                // confirmed on the device.
                enableNotifications(gatt, char)
                services["notify"] = char
                Log.d(tag, "Notify characteristic configured")
            }
        }

        // READY requires both roles to be bound. If either is missing, the connection stays in
        // CONNECTED, so later write() calls time out after 5 s.
        if (services.containsKey("write") && services.containsKey("notify")) {
            _connectionState.value = ConnectionState.READY
            listener(MeasurementReadingStatus.Reading)
        } else {
            Log.e(tag, "Not all required characteristics found")
            listener(MeasurementReadingStatus.DoneError)
        }
    }

    /**
     * Phase 2: BLE Lifecycle - Enabling notifications on the characteristic via CCCD.
     */
    private fun enableNotifications(gatt: BluetoothGatt, char: BluetoothGattCharacteristic) {
        // This call only enables local delivery of callbacks. The device starts sending only after
        // the descriptor write below.
        gatt.setCharacteristicNotification(char, true)
        // Uses descriptorUUID passed during construction
        val descriptor = char.getDescriptor(UUID.fromString(descriptorUUID))

        // When the descriptor is absent the characteristic is still stored as "notify", but no
        // command is sent through onDescriptorWrite.
        if (descriptor != null) {
            descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            gatt.writeDescriptor(descriptor)
        } else {
            Log.w(tag, "Notification descriptor not found")
        }
    }

    /**
     * Phase 2: BLE Lifecycle - Handling physical or unexpected drops.
     */
    private fun handleDisconnection(gatt: BluetoothGatt?) {
        // With a null handle nothing is reset, including the state flow and the listener.
        if (gatt == null) return

        gatt.close()
        // The stored handle is cleared only if it is the same object, so tearing down a stale
        // handle does not discard a newer connection.
        if (bluetoothGatt == gatt) bluetoothGatt = null

        services.clear()
        isConnecting.set(false)
        _connectionState.value = ConnectionState.DISCONNECTED
        listener(MeasurementReadingStatus.ConnectionLost)
    }

    /**
     * Phase 2: BLE Lifecycle - Checking connection status of the current GATT.
     */
    fun isConnected(): Boolean {
        // Both a stored handle and a CONNECTED or READY state are required. A CONNECTING state
        // counts as not connected.
        val state =
            connectionState.value == ConnectionState.CONNECTED || connectionState.value == ConnectionState.READY

        return bluetoothGatt != null && state
    }

    /**
     * Phase 2: BLE Lifecycle - Re-establishing connection for existing device configuration.
     */
    suspend fun connect() {
        // Runs a fresh scan rather than reusing a stored device. After the scan phase it waits up
        // to 10 s for READY. A disconnect during that time does not end the wait early; it ends by
        // timeout.
        try {
            startBLEScan()
            withTimeout(connectionTimeoutMs) {
                // Only the timeout is converted into an Exception. Errors thrown by startBLEScan,
                // including its own scan timeout, pass through unchanged.
                _connectionState.first { it == ConnectionState.READY }
            }
        } catch (e: TimeoutCancellationException) {
            throw Exception("Failed to reach READY state during reconnect")
        }
    }

    /**
     * Phase 2: BLE Lifecycle - Fast cleanup of GATT resources.
     */
    fun disconnect() {
        stopBLEScan()
        // With no handle stored there is nothing to close, so only the state is reset and the
        // listener is not called.
        val currentGatt = bluetoothGatt ?: run {
            _connectionState.value = ConnectionState.DISCONNECTED
            return
        }

        // 1. Check if we are actually connected according to the OS
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        // This local value shadows the connectionState property inside this method. It is a
        // BluetoothProfile state integer, not a ConnectionState.
        val connectionState = bluetoothManager.getConnectionState(
            currentGatt.device,
            BluetoothProfile.GATT
        )

        // If the system already considers the device disconnected, no STATE_DISCONNECTED callback
        // would follow, so cleanup runs immediately.
        if (connectionState == BluetoothProfile.STATE_DISCONNECTED) {
            handleDisconnection(currentGatt)
            return
        }

        // 2. Initiate disconnect and wait for the STATE_DISCONNECTED callback
        Log.d(tag, "Initiating graceful disconnect...")
        // This call returns at once. The teardown normally completes in onConnectionStateChange
        // through handleDisconnection.
        currentGatt.disconnect()

        // Note: GATT.close() should NOT be called here.
        // It is called inside onConnectionStateChange when newState == BluetoothProfile.STATE_DISCONNECTED.

        // 3. Safety Timeout: If the callback never comes,
        // force local cleanup so the UI doesn't get stuck.
        scope.launch {
            try {
                // A 2 s watchdog runs in the background, so disconnect() itself never blocks. On
                // timeout it closes this specific handle, even if a newer connection has been
                // stored since.
                withTimeout(2000) {
                    _connectionState.first { it == ConnectionState.DISCONNECTED }
                }
                Log.d(tag, "Graceful disconnect completed.")
            } catch (_: TimeoutCancellationException) {
                Log.w(tag, "Disconnect callback timed out. Forcing close.")
                handleDisconnection(currentGatt)
            }
        }
    }

    // --- Phase 3: Communication (Write & Read) ---

    /**
     * Phase 3: Communication - Sending commands to the device with MTU-aware chunking.
     */
    suspend fun write(message: String) {
        // Fails fast unless a connection is at least CONNECTED. The READY wait below does not
        // cover the scanning or connecting phases.
        if (!isConnected()) throw IllegalStateException("Not connected to device")

        // Wait for READY if the services are not configured yet
        if (_connectionState.value != ConnectionState.READY) {
            Log.d(tag, "Write called before services ready. Waiting...")
            // The wait also ends on DISCONNECTED. In that case the services map has been cleared,
            // so the lookup below throws "Write characteristic not available".
            try {
                withTimeout(5000) {
                    _connectionState.first {
                        it == ConnectionState.READY ||
                                it == ConnectionState.DISCONNECTED
                    }
                }
            } catch (_: TimeoutCancellationException) {
                throw IllegalStateException("Timed out waiting for services to be ready")
            }
        }

        // Recorded before the characteristic lookup, so it is updated even when the write later
        // fails.
        lastCommandSent = message

        // 1. Grab the characteristic AFTER waiting for connection
        val characteristic = services["write"]
            ?: throw IllegalStateException("Write characteristic not available")

        // The mutex serializes whole messages, so chunks from two concurrent writes never
        // interleave and each acknowledgement matches its own chunk.
        writeMutex.withLock {
            response = null
            val gen = generateWrite(message)
            // The message is split by characters after generateWrite has transformed it. For
            // example, 45 characters become chunks of 20, 20 and 5, and each chunk is a separate
            // acknowledged write.
            val chunks = gen.chunked(20)
            Log.d(tag, "Writing '$gen' in ${chunks.size} chunk(s)")

            // Every chunk must be acknowledged with success before the next one starts. Any
            // failure throws, leaving the remaining chunks unsent and the mutex released.
            chunks.forEachIndexed { index, chunk ->
                // 1. Clear any "stale" success signals from previous successful chunks
                // to ensure the next receive() actually waits for the NEW signal.
                while (writeAckChannel.tryReceive().isSuccess) { /* Flush */
                }

                characteristic.value = chunk.toByteArray(Charsets.UTF_8)
                characteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT

                // writeCharacteristic returns false when the request is not queued, for example
                // while another GATT operation is pending. Each rejection waits 100 ms, so at most
                // 3 attempts and about 300 ms are spent per chunk.
                var wasWriteAccepted = false
                var attempts = 0
                // 2. Try to start the write up to 3 times if the stack is "BUSY"
                while (!wasWriteAccepted && attempts < 3) {
                    wasWriteAccepted = bluetoothGatt?.writeCharacteristic(characteristic) ?: false

                    if (!wasWriteAccepted) {
                        attempts++
                        Log.w(
                            tag,
                            "Stack busy, rejected write chunk $index (Attempt $attempts). Retrying in 100ms..."
                        )

                        // Give the Bluetooth stack time before retrying
                        delay(100)
                    }
                }

                // A null handle also counts as a rejection, so a connection lost mid-message ends
                // here after the retries.
                if (!wasWriteAccepted) {
                    throw IllegalStateException("Bluetooth stack rejected write request for chunk $index after 3 retries")
                }

                // 3. Wait for the write acknowledgement
                try {
                    // Each chunk gets 1 s for its status. A timeout is rethrown as
                    // TimeoutCancellationException, and a non-success status becomes
                    // IllegalStateException.
                    val status = withTimeout(1000) { writeAckChannel.receive() }
                    if (status != BluetoothGatt.GATT_SUCCESS) {
                        throw IllegalStateException("Write failed with status $status at chunk $index")
                    }
                } catch (e: TimeoutCancellationException) {
                    Log.e(tag, "Write acknowledgement timed out for chunk $index")
                    throw e
                }
            }
        }
    }

    // --- Phase 4: Data Reception (Read Implementations) ---

    /**
     * Phase 4: Data Reception - Fetching the response from the measurement device.
     */
    open suspend fun read(): String = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher; all the waiting logic is in executeReadWithTimeout.
        return@withContext executeReadWithTimeout()
    }

    /**
     * Call this after write(). Notifications that arrived earlier were already passed to
     * constructResponse, so only their wake-up signals are discarded here.
     */
    internal suspend fun executeReadWithTimeout(): String {
        // Drain any stale notifications before we start waiting for the device to speak
        while (dataNotificationChannel.tryReceive().isSuccess) { /* flush */
        }
        // The whole read, including every wait for a notification, shares one 15 s budget. A reply
        // that never becomes valid ends in TimeoutCancellationException.
        return withTimeout(readTimeoutMs) {
            // Loop that ONLY exits when the response is valid or timeout occurs
            while (isActive) {
                // processResponse is checked once before any waiting, so a reply completed by
                // earlier notifications is returned without waiting for another one.
                val potentialResponse = processResponse()
                if (isResponseValid(potentialResponse)) {
                    response = null
                    return@withTimeout potentialResponse
                }
                // If not valid, wait for the NEXT notification before checking again
                dataNotificationChannel.receive()
            }
            // Reached only if the loop ends because the coroutine is no longer active.
            throw Exception("Loop error")
        }
    }

    // Data Receiving Hooks
    abstract suspend fun getMeasurements(): IMeasurementDevice
    /**
     * Called on a Bluetooth callback thread with the UTF-8 text of each notification, before the
     * read loop is woken.
     */
    protected abstract fun constructResponse(received: String)
    protected abstract fun processResponse(): String
    /**
     * Decides when executeReadWithTimeout stops waiting. It receives each value returned by
     * processResponse and must return true for a complete reply.
     */
    protected abstract fun isResponseValid(response: String?): Boolean
    /**
     * Transforms the caller's message into the exact text that is chunked and sent.
     */
    protected abstract fun generateWrite(message: String): String

    /**
     * Waits specifically for the BLE connection to reach a disconnected state.
     */
    suspend fun disconnectAndWait() {
        // Unlike disconnect(), this method suspends until the state reads DISCONNECTED or 2 s
        // pass. It runs alongside the background watchdog that disconnect() may have started.
        disconnect()
        try {
            // Wait for the state flow to switch to DISCONNECTED
            withTimeout(2000) {
                connectionState.first { it == ConnectionState.DISCONNECTED }
            }
            Log.d(tag, "Disconnect confirmed by state.")
        } catch (_: TimeoutCancellationException) {
            // The fallback uses whatever handle is currently stored. If a watchdog or callback
            // already cleared it, this call does nothing.
            Log.w(tag, "Disconnect callback missing. Forcing manual cleanup.")
            // Fallback: If the callback never fires, clean up the reference
            handleDisconnection(bluetoothGatt)
        }
    }

    /**
     * BLE connection state.
     */
    enum class ConnectionState {
        /**
         * The states advance in declaration order during a normal session. Any failure or
         * disconnect returns the state directly to DISCONNECTED.
         */
        DISCONNECTED, SCANNING, CONNECTING,
        CONNECTED, READY // After services discovered
    }
}
