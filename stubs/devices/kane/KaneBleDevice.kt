// Stand-in for a Kane flue-gas analyser on Bluetooth Low Energy, which can't be had here. It offers
// the GATT service that measurements/kane/KaneCommunicator looks for (a writable command
// characteristic and a notifying reply characteristic) and answers each CRLF-ended text command
// written to it ("CR1", "GP9", "MM3" ...) with a "COMMAND=value" CRLF notification, sent in 20-byte
// pieces as a BLE link carries them. It sits between the app's GATT and its callback (in the tests,
// Robolectric's BluetoothGatt shadow). Written from KaneCommunicator and base/BLECommunicator.
package devices.kane

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import java.util.UUID

/**
 * The device answers: the info commands CR1 (version), CR2 (serial), CR5 (name), the clock GP1
 * (HH:mm:ss) and GP2 (dd/MM/yy), the purge time GP9 (seconds) and the readings MMn in [readings]
 * (MM1 CO, MM2 CO2, MM3 O2, MM7 efficiency, MM11 flue gas, MM13 air temperature, MM17 draught);
 * a reading it doesn't have is "----".
 */
class KaneBleDevice(
    val name: String,
    private val serial: String,
    private val version: String,
    private val date: String,
    private val time: String,
    private val readings: Map<String, String>,
) {
    private val command = BluetoothGattCharacteristic(
        UUID.fromString("569a2000-b87f-490c-92cb-11ba5ea5167c"),
        BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE,
    )
    private val reply = BluetoothGattCharacteristic(
        UUID.fromString("569a1101-b87f-490c-92cb-11ba5ea5167c"),
        BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ,
    ).apply {
        addDescriptor(BluetoothGattDescriptor(
            UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE))
    }

    val service = BluetoothGattService(
        UUID.fromString("569a2001-b87f-490c-92cb-11ba5ea5167c"), BluetoothGattService.SERVICE_TYPE_PRIMARY,
    ).apply {
        addCharacteristic(command)
        addCharacteristic(reply)
    }

    /** Commands received, in order. */
    val commands = mutableListOf<String>()
    private val pending = StringBuilder()

    /**
     * The link to the app: passes the app's GATT callbacks on to [app], and answers what the app
     * writes to the command characteristic once its write is acknowledged.
     */
    fun link(app: BluetoothGattCallback): BluetoothGattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) =
            app.onConnectionStateChange(gatt, status, newState)

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = app.onServicesDiscovered(gatt, status)

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) =
            app.onDescriptorWrite(gatt, descriptor, status)

        override fun onPhyUpdate(gatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) =
            app.onPhyUpdate(gatt, txPhy, rxPhy, status)

        @Deprecated("Deprecated in API 33")
        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            app.onCharacteristicWrite(gatt, characteristic, status)
            if (characteristic.uuid != command.uuid || status != BluetoothGatt.GATT_SUCCESS) return
            @Suppress("DEPRECATION")
            pending.append(String(characteristic.value, Charsets.UTF_8))
            while (true) {
                val end = pending.indexOf("\r\n")
                if (end < 0) break
                val received = pending.substring(0, end)
                pending.delete(0, end + 2)
                synchronized(commands) { commands += received }
                "${received.substringBefore('=')}=${answer(received)}\r\n".toByteArray(Charsets.UTF_8).toList()
                    .chunked(20).forEach { app.onCharacteristicChanged(gatt, reply, it.toByteArray()) }
            }
        }
    }

    private fun answer(received: String): String = when {
        '=' in received -> received.substringAfter('=') // a setting (pump GP8, torch GP12) is taken
        received == "CR1" -> version
        received == "CR2" -> serial
        received == "CR5" -> name
        received == "GP1" -> time
        received == "GP2" -> date
        received == "GP9" -> "0s"
        else -> readings[received] ?: "----"
    }
}
