package be.jaltetec.core.extensions

import android.util.Patterns

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * Returns true if this char sequence is neither null nor blank.
 */
@OptIn(ExperimentalContracts::class)
fun CharSequence?.isNotNullOrBlank(): Boolean {
    contract { returns(true) implies (this@isNotNullOrBlank != null) }
    return !this.isNullOrBlank()
}

/**
 * Parses this string with the given format pattern (device's default locale, as toString(format)
 * writes it). A null string or one that does not parse gives null.
 */
fun String?.toDate(format: String): Date? {
    if (this.isNullOrBlank()) {
        return null
    }
    return try {
        SimpleDateFormat(format, Locale.getDefault()).parse(this)
    } catch (e: ParseException) {
        null
    }
}

/**
 * Keeps the digits, the sign and the decimal separator of this string ("24,5 kW" gives 24.5).
 * Returns null when no number is left.
 */
fun String.getNumbersOnly(): Double? {
    return filter { it.isDigit() || it == '.' || it == ',' || it == '-' }
        .replace(',', '.')
        .toDoubleOrNull()
}

/**
 * Returns true if this string is an e-mail address.
 */
fun String?.isValidMail(): Boolean {
    return !this.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(this.trim()).matches()
}

/**
 * Returns true if this string is no e-mail address (a null or blank string included).
 */
fun String?.isInvalidMail(): Boolean = !isValidMail()

/**
 * Returns true if this ";"-separated list holds [value].
 */
fun String.presentInEmbeddedList(value: String): Boolean {
    return split(";").contains(value)
}

/**
 * Returns true if this ";"-separated list holds all of [values], or with [all] false, any of them.
 */
fun String.presentInEmbeddedList(values: List<String>, all: Boolean = true): Boolean {
    val embedded = split(";")
    return if (all) embedded.containsAll(values) else values.any { embedded.contains(it) }
}

/**
 * Returns this string without any occurrence of [text].
 */
fun String.remove(text: String): String = replace(text, "")

/**
 * Returns true if this char sequence holds at least [size] characters.
 */
fun CharSequence.sizeAtLeast(size: Int): Boolean = length >= size

/**
 * Returns this string (empty when null) padded at its end with [fill] up to [length] characters.
 */
fun String?.fillWith(fill: String, length: Int): String {
    val builder = StringBuilder(this ?: "")
    while (builder.length < length) {
        builder.append(fill)
    }
    return builder.toString()
}
