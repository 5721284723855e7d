package be.jaltetec.kraken.objects

import androidx.room.TypeConverter
import be.jaltetec.core.extensions.toDate
import be.jaltetec.core.extensions.toString

/**
 * Simple object to make a timestamp a string value.
 */
object TimestampConverter {

    /**
     * Converts a string to a timestamp
     * @param timestamp Time stamp with mask name|$|yyyyMMddHHmmss|$|name|$|yyyyMMddHHmmss
     * @return Timestamp
     */
    @TypeConverter
    @JvmStatic
    @JvmName("toTimestamp")
    fun toTimestamp(timestamp: String?): Timestamp? {
        if(timestamp == null) return null

        // A String delimiter is matched literally, not as a regex.
        val split = timestamp.split("|\$|") as MutableList<String>
        // Exactly four parts are required; even an all-empty "|$||$||$|" gives four parts.
        if(split.count() != 4) return null

        val t = Timestamp()

        // Names must be set before dates, because the name setters stamp the current time that the
        // parsed dates then overwrite.
        t.creationName = split[0]
        t.creationDate = split[1].toDate("yyyyMMddHHmmss")

        t.modificationName = split[2]
        t.modificationDate = split[3].toDate("yyyyMMddHHmmss")

        return t
    }

    /**
     * Converts a timestamp to a string
     * @param timestamp Complete timestamp
     * @return string
     */
    @TypeConverter
    @JvmStatic
    @JvmName("fromTimestamp")
    fun fromTimestamp(timestamp: Timestamp?): String {
        // A null timestamp becomes "|$||$||$|", which toTimestamp still accepts as four empty
        // parts.
        val crn = timestamp?.creationName ?: ""
        val crd = timestamp?.creationDate?.toString("yyyyMMddHHmmss") ?: ""
        val mdn = timestamp?.modificationName ?: ""
        val mdd = timestamp?.modificationDate?.toString("yyyyMMddHHmmss") ?: ""

        return "$crn|\$|$crd|\$|" +
                "$mdn|\$|$mdd"
    }
}
