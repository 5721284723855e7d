/*
 * Blocks the calling thread until the LiveData delivers one value, returns it, and throws
 * TimeoutException if none arrives within the given time.
 */
package be.jaltetec.core.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

fun <T> LiveData<T>.awaitValue(time: Long = 5, timeUnit: TimeUnit = TimeUnit.SECONDS): T? {
    var data: T? = null
    val latch = CountDownLatch(1)
    observeForever(object : Observer<T?> {
        override fun onChanged(value: T?) {
            data = value
            latch.countDown()
            // The observer detaches itself after the first delivery, so later emissions cannot
            // overwrite the captured value.
            this@awaitValue.removeObserver(this)
        }
    })
    if (!latch.await(time, timeUnit)) {
        throw TimeoutException("LiveData value was not set on time. Mission failed")
    }
    return data
}
