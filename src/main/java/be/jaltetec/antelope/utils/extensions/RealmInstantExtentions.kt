/*
 * Converts between Date and RealmInstant at millisecond precision.
 */
package be.jaltetec.antelope.utils.extensions

import io.realm.kotlin.types.RealmInstant
import java.util.Date

fun Date.toRealmInstant(): RealmInstant {
	val instantEpochSeconds = this.time / 1000
	// Splits milliseconds into seconds and nanoseconds: 1500 ms gives 1 s and 500000000 ns.
	val instantNanos = (this.time % 1000).toInt() * 1000000

	return RealmInstant.from(instantEpochSeconds, instantNanos)
}

fun RealmInstant.toDate(): Date {
	val seconds = this.epochSeconds
	// Integer division drops sub-millisecond nanoseconds, so 1 s plus 999999 ns gives 1000 ms.
	val milli = this.nanosecondsOfSecond / 1000000
	return Date((seconds * 1000) + milli)
}
