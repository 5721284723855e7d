package be.jaltetec.measurements.ecom

import be.jaltetec.measurements.base.IMeasurementDevice
import be.jaltetec.measurements.base.Measurement
import be.jaltetec.measurements.base.MeasurementValue
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date

/**
 * An ECOM reading as ECOMCommunicator builds it: rawValue holds the values read from the device as
 * a JSON list, and the header fields name, serial and version travel beside it. The whole device is
 * handed back to the measurement screen as JSON under "ecomValues".
 */
class ECOMDevice(override val rawValue: String) : IMeasurementDevice {

    override var name: String? = null
    override var version: String? = null
    override var serial: String? = null
    override var calibrationDate: Date? = null

    /**
     * Blank rawValue gives a Measurement without values.
     */
    override fun convertValues(): Measurement {
        val type = object : TypeToken<List<MeasurementValue>>() {}.type
        val values: List<MeasurementValue>? = if (rawValue.isBlank()) null else Gson().fromJson(rawValue, type)
        return Measurement(values ?: emptyList(), listOf(this))
    }
}
