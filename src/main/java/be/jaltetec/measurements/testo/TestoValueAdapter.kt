/*
 * Gson deserializer that turns one JSON object with optional "device" and "channels" arrays into a
 * Measurement of readings and devices. Each device entry becomes a ManifoldDevice filled from its
 * firmwareVersion, serial and name keys. Each channel becomes one MeasurementValue: its values
 * array gives the time span, value and status, and its additionalData name/value pairs give the
 * unit and measurement type. A null input or an absent array leaves that list empty, but an entry
 * lacking a key read with get(...).asString throws.
 */
package be.jaltetec.measurements.testo

import be.jaltetec.measurements.base.Measurement
import be.jaltetec.measurements.base.MeasurementValue
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type
import java.util.Date

class TestoValueAdapter : JsonDeserializer<Measurement> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Measurement {
        val jsonObject = json?.asJsonObject
        val values: MutableList<MeasurementValue> = ArrayList()
        val devices: MutableList<ManifoldDevice> = ArrayList()

        jsonObject?.getAsJsonArray("device")?.let { deviceArray ->
            for (device in deviceArray) {
                val deviceJsonObject = device.asJsonObject
                // Every ManifoldDevice receives the text of the whole input document, not only its
                // own device entry.
                val manifoldDevice = ManifoldDevice(json.toString()).apply {
                    version = deviceJsonObject.get("firmwareVersion").asString
                    serial = deviceJsonObject.get("serial").asString
                    name = deviceJsonObject.get("name").asString
                }

                devices.add(manifoldDevice)
            }
        }

        jsonObject?.getAsJsonArray("channels")?.let { channels ->
            for (element in channels) {
                val jsonObject = element.asJsonObject
                val additionalDataArray = jsonObject.get("additionalData").asJsonArray
                val valuesArray = jsonObject.get("values").asJsonArray
                val totals = listOf("TotalMean", "TotalMinimum", "TotalMaximum")
                // Entries whose description is a total are skipped, while an entry with no
                // description counts as a reading; the first reading marks the start and the last
                // the end, so with one reading both are the same entry.
                val minValue = valuesArray.firstOrNull {
                    it.asJsonObject.get("description")?.asString !in totals
                }?.asJsonObject
                val maxValue = valuesArray.lastOrNull {
                    it.asJsonObject.get("description")?.asString !in totals
                }?.asJsonObject
                // The unit falls back from baseUnit to displayUnit to the channel's own unit
                // field, and is null if none exists.
                val unit = additionalDataArray.firstOrNull { it.asJsonObject.get("name").asString.equals("baseUnit") }?.asJsonObject?.get("value")?.asString
                    ?: (additionalDataArray.firstOrNull { it.asJsonObject.get("name").asString.equals("displayUnit") }?.asJsonObject?.get("value")?.asString
                        ?: jsonObject.get("unit")?.asString)
                val type = additionalDataArray.firstOrNull { (it.asJsonObject.get("name").asString.equals("measType")) }?.asJsonObject?.get("value")?.asString
                // timeStamp holds seconds and is turned into milliseconds for Date, so 60 becomes
                // 60000.
                val minDate =
                minValue?.let { Date((it.get("timeStamp").asLong) * 1000) }
                val maxDate =
                    maxValue?.let { Date((it.get("timeStamp").asLong) * 1000) }
                // Duration in milliseconds: readings at 100 s and 160 s give 60000, and a single
                // reading gives 0.
                val duration = if (maxDate != null && minDate != null) maxDate.time - minDate.time else null
                val status = maxValue?.get("status")?.asString

                // An invalid status drops the numeric value, but the status text is still stored.
                val value = when (maxValue?.get("status")?.asString) {
                    "invalid" -> null
                    else -> maxValue?.get("value")?.asDouble
                }

                values.add(
                    MeasurementValue(
                        id = type,
                        value = value,
                        timestamp = maxDate,
                        unit = unit,
                        status = status,
                        timeDifference = duration
                    )
                )
            }
        }

        return Measurement(values, devices)
    }
}
