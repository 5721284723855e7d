// Stand-in for a Testo 300 on Bluetooth Low Energy, which can't be had here. It offers the GATT
// service that certificate/measurement/testo300ble/Testo300LEViewModel reads: characteristic
// 0x3000 holds, as decimal text, how many channel characteristics follow (0x3001, 0x3002 ...), and
// those hold in turn the pieces of one JSON document (the device and its channels, each with its
// type, unit and values, as measurements/testo/TestoCombustionValueAdapter reads it); 0x3100 takes
// the start/stop command. Its characteristics are read by the app's GATT (in the tests,
// Robolectric's BluetoothGatt shadow). Written from Testo300LEViewModel and that adapter.
package devices.testo

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID

class Testo300BleDevice(
    val name: String,
    private val serial: String,
    private val lastServiceData: String,
    private val readings: List<TestoReading>,
    /** Bytes a channel characteristic carries (a BLE attribute holds at most 512). */
    pieceSize: Int = 180,
) {
    val serviceUuid: UUID = uuid(0x2000)

    val service = BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
        val pieces = document().toString().toByteArray(Charsets.UTF_8).toList().chunked(pieceSize)
        addCharacteristic(readable(0x3000, pieces.size.toString().toByteArray()))
        pieces.forEachIndexed { i, piece -> addCharacteristic(readable(0x3001 + i, piece.toByteArray())) }
        addCharacteristic(BluetoothGattCharacteristic(uuid(0x3100),
            BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE))
    }

    private fun uuid(short: Int) = UUID.fromString("0000%04x-0000-1000-8000-00805f9b34fb".format(short))

    @Suppress("DEPRECATION")
    private fun readable(short: Int, value: ByteArray) = BluetoothGattCharacteristic(uuid(short),
        BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ).apply { this.value = value }

    private fun document(): JsonObject = JsonObject().apply {
        add("device", JsonObject().apply {
            addProperty("name", name)
            addProperty("serial", serial)
            addProperty("lastServiceData", lastServiceData)
        })
        add("channels", JsonArray().apply {
            readings.forEach { r ->
                add(JsonObject().apply {
                    add("type", JsonObject().apply { addProperty("description", r.type); addProperty("xmlid", r.typeXmlId) })
                    add("unit", JsonObject().apply { addProperty("name", r.unit); addProperty("xmlid", r.unitXmlId) })
                    add("values", JsonArray().apply {
                        add(JsonObject().apply {
                            addProperty("description", r.type)
                            addProperty("value", r.value)
                            addProperty("timeStamp", r.timeStamp)
                        })
                    })
                })
            }
        })
    }
}
