/*
 * Gives Gson a concrete object for the IMeasurementDevice interface by always creating a new
 * EuroIndexDevice for deserialized fields.
 */
package be.jaltetec.measurements.base

import be.jaltetec.measurements.euroindex.EuroIndexDevice
import com.google.gson.InstanceCreator
import java.lang.reflect.Type

class MeasurementDeviceInstanceCreator :
    InstanceCreator<IMeasurementDevice> {
    override fun createInstance(type: Type): IMeasurementDevice {
        return EuroIndexDevice() // Placeholder instance for Gson deserialization.
    }
}
