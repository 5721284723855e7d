/*
 * Gives Gson a Measurement with empty mutable lists, whose fields Gson then fills from the JSON.
 */
package be.jaltetec.measurements.base

import com.google.gson.InstanceCreator
import java.lang.reflect.Type

class MeasurementInstanceCreator : InstanceCreator<Measurement> {
    override fun createInstance(type: Type): Measurement =
        Measurement(
            mutableListOf(),
            mutableListOf(),
        )
}
