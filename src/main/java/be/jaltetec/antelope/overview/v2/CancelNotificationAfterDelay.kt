/*
 * Suspends for five seconds, then removes the notification posted under the messaging service's
 * fixed ID. If the coroutine is cancelled during the delay, nothing is removed.
 */
package be.jaltetec.antelope.overview.v2

import android.app.NotificationManager
import android.content.Context

import be.jaltetec.antelope.firebase.FireBaseMessagingService

import kotlinx.coroutines.delay

suspend fun cancelNotificationAfterDelay(context: Context) {
    delay(5000)
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    notificationManager.cancel(FireBaseMessagingService.NOTIFICATION_ID)
}
