/*
 * Extension functions on java.util.Date for formatting, validity checks, in-place arithmetic, age
 * tests and field extraction, all done through java.util.Calendar in the default time zone. A date
 * whose year is 1 is treated as an empty value: isValid rejects it, and toString then gives an
 * empty string. The add family changes the receiver itself and returns the same instance.
 */
package be.jaltetec.core.extensions

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Returns the date String with the given format pattern
 */
fun Date?.toString(format: String): String {
    // A null date or one in year 1 formats as "", so the !! below is reached only for non-null
    // dates.
    return if (this.isValid()) {
        val simpleDateFormat = SimpleDateFormat(format, Locale.getDefault())
        simpleDateFormat.format(this!!)
    } else {
        ""
    }
}

/**
 * Returns true if the date is not null and its year is not 1
 */
fun Date?.isValid(): Boolean {
    if (this == null) {
        return false
    }
    val calendar: Calendar = Calendar.getInstance()
    calendar.setTime(this)
    return calendar.get(Calendar.YEAR) != 1
}

fun Date.add(field: Int, amount: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.setTime(this)
    calendar.add(field, amount)
    // The receiver is mutated in place, so every reference to this Date sees the new time; the
    // returned object is the same instance.
    this.time = calendar.time.time
    calendar.clear()
    return this
}

fun Date.addYears(years: Int): Date {
    return add(Calendar.YEAR, years)
}

fun Date.addMonths(months: Int): Date {
    return add(Calendar.MONTH, months)
}

fun Date.addDays(days: Int): Date {
    return add(Calendar.DAY_OF_MONTH, days)
}


/**
 * Simple difference in years/months/days etc
 */
fun Date?.olderThan(amount: Int, type: Int): Boolean {
    if (this == null) {
        return true
    }
    val calendar: Calendar = Calendar.getInstance()
    calendar.setTime(this)
    calendar.add(type, amount)
    // True when the date plus amount units is at or before now; for example, a date ten days ago
    // with amount 7 and type DAY_OF_MONTH gives true, and a null date always counts as older.
    return calendar.time.time <= Date().time
}

fun Date.getYears(): Int {
    val calendar = Calendar.getInstance()
    calendar.time = this
    return calendar.get(Calendar.YEAR)
}

fun Date.getMonths(): Int {
    val calendar = Calendar.getInstance()
    calendar.time = this
    // Calendar.MONTH is zero-based, so January returns 0.
    return calendar.get(Calendar.MONTH)
}

fun Date.getDays(): Int {
    val calendar = Calendar.getInstance()
    calendar.time = this
    return calendar.get(Calendar.DAY_OF_MONTH)
}

fun Date.getHour(): Int {
    val calendar = Calendar.getInstance()
    calendar.time = this
    return calendar.get(Calendar.HOUR_OF_DAY)
}

fun Date.getMinute(): Int {
    val calendar = Calendar.getInstance()
    calendar.time = this
    return calendar.get(Calendar.MINUTE)
}

fun Date.getSecond(): Int {
    val calendar = Calendar.getInstance()
    calendar.time = this
    return calendar.get(Calendar.SECOND)
}

/**
 * The calendar year of this date
 */
val Date.years: Int
    /**
     * JvmName makes Java callers see this getter as years() instead of getYears().
     */
    @JvmName("years") get() = getYears()
