package be.jaltetec.measurements.panda

// @JvmName is needed because otherwise Kotlin would complain they have the same JVM erasure

@JvmName("swapHighLowIdsInDeviceValues")
fun List<MeasurementDevice>.swapHighLowIds(): List<MeasurementDevice> {
  // Only the list is copied. Ids are set on the same value objects, so the caller's devices change
  // too.
  val swappedList = toMutableList()

  // Runs only when at least two devices each hold a PRESSURE value. Two on one device do not
  // count. Lowest becomes PRESSURE_LOW, highest PRESSURE_HIGH, and a null value counts as 0.0.
  if (this.count { it.measurementValues.count { it.id == MeasurementValueId.PRESSURE } >= 1 } >= 2) {
    val minimum =
        this.flatMap { it.measurementValues.filter { it.id == MeasurementValueId.PRESSURE } }
            .minByOrNull { it.value ?: 0.0 }
    val maximum =
        this.flatMap { it.measurementValues.filter { it.id == MeasurementValueId.PRESSURE } }
            .maxByOrNull { it.value ?: 0.0 }

    swappedList.forEach { device ->
      device.measurementValues.forEach { value ->
        if (value.id == MeasurementValueId.PRESSURE) {
          value.id =
              when (value) {
                // Matched with equals and checked before maximum, so when all values are equal
                // none becomes PRESSURE_HIGH. Example: 2.0, 5.0, 3.0 give LOW, HIGH, PRESSURE.
                minimum -> MeasurementValueId.PRESSURE_LOW
                maximum -> MeasurementValueId.PRESSURE_HIGH
                else -> MeasurementValueId.PRESSURE
              }
        }
      }
    }
  }

  if (this.count { it.measurementValues.count { it.id == MeasurementValueId.TEMPERATURE } >= 1 } >=
      2) {
    val minimum =
        this.flatMap { it.measurementValues.filter { it.id == MeasurementValueId.TEMPERATURE } }
            .minByOrNull { it.value ?: 0.0 }
    val maximum =
        this.flatMap { it.measurementValues.filter { it.id == MeasurementValueId.TEMPERATURE } }
            .maxByOrNull { it.value ?: 0.0 }

    swappedList.forEach { device ->
      device.measurementValues.forEach { value ->
        if (value.id == MeasurementValueId.TEMPERATURE) {
          value.id =
              when (value) {
                minimum -> MeasurementValueId.TEMPERATURE_LOW
                maximum -> MeasurementValueId.TEMPERATURE_HIGH
                else -> MeasurementValueId.TEMPERATURE
              }
        }
      }
    }
  }

  return swappedList
}

/**
 * Same as the device version, but it counts values, so any two PRESSURE values in the list are
 * enough.
 */
fun List<MeasurementValue>.swapHighLowIds(): List<MeasurementValue> {
  val swappedList = toMutableList()

  if (this.count { it.id == MeasurementValueId.PRESSURE } >= 2) {
    val minimum = this.filter { it.id == MeasurementValueId.PRESSURE }.minByOrNull { it.value ?: 0.0 }
    val maximum = this.filter { it.id == MeasurementValueId.PRESSURE }.maxByOrNull { it.value ?: 0.0 }

    swappedList.forEach { value ->
      if (value.id == MeasurementValueId.PRESSURE) {
        value.id =
            when (value) {
              minimum -> MeasurementValueId.PRESSURE_LOW
              maximum -> MeasurementValueId.PRESSURE_HIGH
              else -> MeasurementValueId.PRESSURE
            }
      }
    }
  }

  if (this.count { it.id == MeasurementValueId.TEMPERATURE } >= 2) {
    val minimum = this.filter { it.id == MeasurementValueId.TEMPERATURE }.minByOrNull { it.value ?: 0.0 }
    val maximum = this.filter { it.id == MeasurementValueId.TEMPERATURE }.maxByOrNull { it.value ?: 0.0 }

    swappedList.forEach { value ->
      if (value.id == MeasurementValueId.TEMPERATURE) {
        value.id =
            when (value) {
              minimum -> MeasurementValueId.TEMPERATURE_LOW
              maximum -> MeasurementValueId.TEMPERATURE_HIGH
              else -> MeasurementValueId.TEMPERATURE
            }
      }
    }
  }

  return swappedList
}
