/*
 * Immutable MeasurementDevice holding device details and readings; withMeasurementValues returns a
 * copy with only the readings replaced, leaving the original unchanged.
 */
package be.jaltetec.measurements.panda

data class PandaConversionMeasurementDevice(
    override val serialNumber: String?,
    override val brand: String?,
    override val model: String?,
    override val firmware: String?,
    override val measurementValues: List<MeasurementValue>
) : MeasurementDevice {
  override fun withMeasurementValues(newValues: List<MeasurementValue>): MeasurementDevice =
      copy(measurementValues = newValues)
}
