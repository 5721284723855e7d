/*
 * Turns a Testo JSON export into a Measurement when registered with Gson for that type. The
 * "device" object becomes a single TestoDevice, and every reading in every channel's "values"
 * array becomes one MeasurementValue. Each reading takes its type description and key from its
 * channel's "type" object and its unit name and xmlid from the channel's "unit" object. A missing
 * "device" or "channels" entry yields an empty list rather than an error.
 */
package be.jaltetec.measurements.testo

import be.jaltetec.core.extensions.getNullable
import be.jaltetec.core.extensions.toDate
import be.jaltetec.measurements.base.Measurement
import be.jaltetec.measurements.base.MeasurementValue
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class TestoCombustionValueAdapter : JsonDeserializer<Measurement?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Measurement {
        val jsonObject = json?.asJsonObject
        val values = ArrayList<MeasurementValue>()
        val devices = ArrayList<TestoDevice>()

        jsonObject?.get("device")?.asJsonObject?.apply {
            // Inside apply, `json` still refers to the function parameter, so the device keeps the
            // whole input document as its rawValue, not only the device object.
            val rawValue = json.toString()
            devices.add(TestoDevice(rawValue).apply {
                // The version field is filled from the "lastServiceData" entry.
                version = get("lastServiceData")?.asString
                serial = get("serial")?.asString
                name = get("name")?.asString
            })
        }

        jsonObject?.getAsJsonArray("channels")?.forEach {
            // Type and unit are read once per channel and shared by all of its readings.
            it.asJsonObject.let { channel ->
                val vValues = channel.get("values")?.asJsonArray
                val vType = channel.get("type")?.asJsonObject
                val vUnit = channel.get("unit")?.asJsonObject

                vValues?.forEach { vValue ->
                    val value = vValue?.asJsonObject
                    // A null or absent description is not equal to "----", so that reading is
                    // kept.
                    val desc = value?.getNullable("description")?.asString

                    // "----" marks an empty reading
                    if (desc != "----") {
                        val type = vType?.getNullable("description")?.asString
                        val unit = vUnit?.getNullable("name")?.asString
                        val time = value?.getNullable("timeStamp")?.asString
                        val timestamp = time.toDate("yyyy-MM-dd'T'HH:mm:ss")
                        val rawvalue = value?.getNullable("value")?.asDouble
                        val key = vType?.getNullable("xmlid")?.asString
                        val xmlid = vUnit?.getNullable("xmlid")?.asString

                        // The arguments are positional, so their order must match
                        // MeasurementValue's constructor.
                        values.add(MeasurementValue(
                            type,
                            rawvalue,
                            timestamp,
                            unit,
                            null,
                            null,
                            key,
                            xmlid
                        ))
                    }
                }
            }
        }

        // A Measurement is returned even when both lists are empty, never null.
        return Measurement(
            values = values,
            devices = devices
        )
    }
}
