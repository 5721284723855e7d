/*
 * Each check tests one GATT property flag in the characteristic's properties bit mask through
 * containsProperty.
 */
package be.jaltetec.core.extensions

import android.bluetooth.BluetoothGattCharacteristic

fun BluetoothGattCharacteristic.isWritableWithoutResponse(): Boolean =
    containsProperty(BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)

fun BluetoothGattCharacteristic.isNotifying(): Boolean =
    containsProperty(BluetoothGattCharacteristic.PROPERTY_NOTIFY)

fun BluetoothGattCharacteristic.isReadable(): Boolean =
    containsProperty(BluetoothGattCharacteristic.PROPERTY_READ)

fun BluetoothGattCharacteristic.isWritable(): Boolean =
    containsProperty(BluetoothGattCharacteristic.PROPERTY_WRITE)

fun BluetoothGattCharacteristic.containsProperty(property: Int): Boolean {
    // Infix and binds tighter than !=, so this reads as (properties and property) != 0; a mask
    // with several bits passes when any one of them is set.
    return properties and property != 0
}
