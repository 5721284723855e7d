/*
 * Picks the concrete ZooFile subtype for Gson by reading the fileType string in the JSON object.
 * The value icecube is deserialized as IceCube through the context, while any other value, or a
 * missing key, gives null.
 */
package be.jaltetec.antelope.api.zoo

import be.jaltetec.antelope.api.IceCube
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type

class ZooFileAdapter : JsonDeserializer<ZooFile> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ZooFile? {
        // asJsonObject throws IllegalStateException when the element is not a JSON object.
        val asJsonObject = json.asJsonObject
        val filetype = asJsonObject.get("fileType") as JsonPrimitive?
        if (filetype?.asString == "icecube") {
            return context.deserialize<Any>(asJsonObject, IceCube::class.java) as IceCube
        }
        return null
    }
}
