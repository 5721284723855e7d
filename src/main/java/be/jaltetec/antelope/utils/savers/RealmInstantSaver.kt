/*
 * Lets Compose saveable state keep a nullable RealmInstant by storing its epoch seconds and
 * nanoseconds, rebuilt in that order.
 */
package be.jaltetec.antelope.utils.savers

import androidx.compose.runtime.saveable.Saver
import io.realm.kotlin.types.RealmInstant

val RealmInstantSaver = Saver<RealmInstant?, List<Any>>(
    save = {
        if (it != null) listOf(it.epochSeconds, it.nanosecondsOfSecond) else null
    },
    restore = {
        RealmInstant.from(it[0] as Long, it[1] as Int)
    }
)
