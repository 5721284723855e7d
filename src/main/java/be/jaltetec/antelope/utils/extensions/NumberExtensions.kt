/*
 * Gives the number after a possibly null number, as a Long.
 */
package be.jaltetec.antelope.utils.extensions

/**
 * Truncates to Int before adding one, so 4.7 gives 5 and null gives 1.
 */
fun Number?.takeNext() = (this?.let { nnNumber -> 1 + nnNumber.toInt() } ?: 1).toLong()
