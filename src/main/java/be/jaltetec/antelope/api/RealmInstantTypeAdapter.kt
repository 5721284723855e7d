/*
 * Lets Gson read and write Realm instants as JSON strings in the pattern yyyy-MM-dd'T'HH:mm:ss.
 * Writing turns null, or a blank formatted result, into JSON null. Reading returns null for JSON
 * null, an empty string, a year of 1 or any exception raised while parsing.
 */
package be.jaltetec.antelope.api

import be.jaltetec.antelope.utils.extensions.toDate
import be.jaltetec.antelope.utils.extensions.toRealmInstant
import be.jaltetec.core.extensions.getYears
import be.jaltetec.core.extensions.toDate
import be.jaltetec.core.extensions.toString

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import io.realm.kotlin.types.RealmInstant

class RealmInstantTypeAdapter : TypeAdapter<RealmInstant>() {

    override fun write(out: JsonWriter, value: RealmInstant?) {
        if (value == null) {
            out.nullValue()
        } else {
            val result = value.toDate().toString("yyyy-MM-dd'T'HH:mm:ss")
            if (result.isBlank()) out.nullValue()
            else out.value(result)
        }
    }

    override fun read(reader: JsonReader): RealmInstant? {
        // The null token has to be consumed with nextNull, or the reader stays on it and the next
        // read goes wrong.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }

        val rawString = reader.nextString()
        if (rawString.isEmpty()) return null

        return try {
            val date = rawString.toDate("yyyy-MM-dd'T'HH:mm:ss")
            // A year of 1 marks an unset date on the server side
            if(date?.getYears() == 1) null
            else date?.toRealmInstant()

        } catch (e: Exception) {
            // The failure is printed and swallowed, so one bad date becomes null instead of
            // stopping the whole deserialization.
            println("Error parsing date string: $rawString. Error: ${e.message}")
            null
        }
    }
}
