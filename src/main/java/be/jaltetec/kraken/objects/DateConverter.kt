package be.jaltetec.kraken.objects

import androidx.room.TypeConverter
import java.util.Date

/**
 * Stores a date in the local database as its milliseconds since the epoch.
 */
object DateConverter {

    @TypeConverter
    @JvmStatic
    fun toDate(time: Long?): Date? = time?.let { Date(it) }

    @TypeConverter
    @JvmStatic
    fun fromDate(date: Date?): Long? = date?.time
}
