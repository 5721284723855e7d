/*
 * Describes a measured device by optional identity text and its readings, which
 * withMeasurementValues replaces in a returned device.
 */
package be.jaltetec.measurements.panda

interface MeasurementDevice {
    val brand: String?

    val model: String?

    val serialNumber: String?

    val firmware: String?

    val measurementValues: List<MeasurementValue>

    fun withMeasurementValues(newValues: List<MeasurementValue>): MeasurementDevice
}
