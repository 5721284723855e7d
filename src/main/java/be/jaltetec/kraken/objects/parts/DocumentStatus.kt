/*
 * Maps document completion states to integer codes and makes Gson read and write them as bare
 * numbers instead of enum names. Reading picks the constant whose code matches and falls back to
 * Unknown.
 */
package be.jaltetec.kraken.objects.parts

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.JsonAdapter
import java.lang.reflect.Type

@JsonAdapter(DocumentStatus.Serializer::class)
enum class DocumentStatus(val value: Int) {
    Unknown(-1),
    Uncompleted(0),
    PartlyFinished(1),
    Completed(2),
    All(3);

    class Serializer : JsonSerializer<DocumentStatus>, JsonDeserializer<DocumentStatus> {
        override fun serialize(
                src: DocumentStatus,
                typeOfSrc: Type,
                context: JsonSerializationContext
        ): JsonElement {
            // Completed is written as the number 2.
            return context.serialize(src.value)
        }

        override fun deserialize(
                json: JsonElement,
                typeOfT: Type,
                context: JsonDeserializationContext
        ): DocumentStatus {
            return try {
                // A value that cannot be read as a number throws and is caught below, while an
                // unmatched number such as 7 yields Unknown.
                DocumentStatus.values().find { it.value == json.asNumber.toInt() } ?: DocumentStatus.Unknown
            } catch (e: Exception) {
                e.printStackTrace()
                DocumentStatus.Unknown
            }
        }
    }
}
