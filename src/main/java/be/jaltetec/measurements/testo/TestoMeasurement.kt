/*
 * Models a Testo export's top-level fields, mapping the "device" key onto devices.
 */
package be.jaltetec.measurements.testo

import com.google.gson.annotations.SerializedName

data class TestoMeasurement(
    val channels: List<TestoChannel>,
    @SerializedName("device")
    val devices: List<TestoDevice>,
    val schemaVersion: String?,
    val timeStamp: String?
)
