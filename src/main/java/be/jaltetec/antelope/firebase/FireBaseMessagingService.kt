/*
 * Receives push messages and refreshed push tokens, and routes each message by its "action" data
 * entry to a local data wipe, a technician refresh, a ticket re-activation, a database upload, a
 * logout, a keep-alive log, or a generic notification. Chat messages whose "source" is
 * "freshchat_user" are checked first and shown as their own notification unless ChameleonProvider
 * reports the integration. Database and login writes run on one service-wide IO coroutine scope.
 * Activities are started with new-task and clear-task flags because a service has no task of its
 * own.
 */
package be.jaltetec.antelope.firebase

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder

import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.R
import be.jaltetec.antelope.api.onedrive.OneDriveCommunicator
import be.jaltetec.antelope.api.retro.RetroCommunicator
import be.jaltetec.antelope.api.zoo.ZooParamReport
import be.jaltetec.antelope.db.AntelopeRepository
import be.jaltetec.antelope.db.contentprovider.ChameleonProvider
import be.jaltetec.antelope.login.Login
import be.jaltetec.antelope.login.LoginActivity
import be.jaltetec.antelope.login.LoginRepository
import be.jaltetec.antelope.overview.v2.OverviewV2Activity
import be.jaltetec.antelope.utils.extensions.techModel
import be.jaltetec.antelope.utils.extensions.toRealmInstant

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class FireBaseMessagingService : FirebaseMessagingService() {

    /**
     * A SupervisorJob keeps a failure in one launched coroutine from cancelling its siblings or
     * the scope, so later messages can still launch work.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // The token is only kept when a stored login exists; without one it is dropped. The
        // activate callback ignores its result, so a failed activation is not retried here.
        LoginRepository.getLogin()?.let { login ->
            RetroCommunicator.activate(login.user, login.password, token, false) { _, _ ->
            }
            // The token is set before the save is launched so that the saved record carries the
            // new token.
            login.token = token
            scope.launch {
                LoginRepository.saveLogin(login = login)
            }
        }
    }

    override fun onMessageReceived(data: RemoteMessage) {

        val login = LoginRepository.getLogin()

        // This check runs before the action dispatch, so chat messages never reach it or the
        // generic notification. A missing body becomes empty notification text.
        if (data.data["source"] == "freshchat_user") {
            if (!ChameleonProvider.isInstaCertIntegrated(applicationContext)) {
                showFreshChat(data.data["body"] ?: "")
            }
            return
        }

        // A message with no "action" entry and one with an unrecognised action both end in
        // showNotification.
        data.data["action"]?.let { action ->
            when (action) {
                "clearall" -> {
                    // The whole default realm is emptied in a single write. The realm is closed in
                    // finally even if the write throws, and only after that is the login screen
                    // opened.
                    scope.launch {
                        val realm = DefaultRealmProvider().openRealm()
                        try {
                            realm.write {
                                deleteAll()
                            }
                        } finally {
                            realm.close()
                        }
                        withContext(Dispatchers.Main) {
                            Intent(this@FireBaseMessagingService, LoginActivity::class.java).also { intent ->
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                            }
                        }
                    }
                }
                "refreshTech" -> {
                    scope.launch {
                        // A null technician response skips opening the realm, so nothing is
                        // imported.
                        AntelopeRepository().getTechnician()?.let { technicianResponse ->
                            val realm = DefaultRealmProvider().openRealm()
                            try {
                                realm.techModel().importDTO(technicianResponse)
                            } finally {
                                realm.close()
                            }
                        }
                    }
                }
                "fetchparameters", "fetchticket", "fetchapproval" -> {
                    // Re-activates with the stored credentials. If no login is stored, nulls are
                    // passed through. The result is only used when a response exists and
                    // isValidTicket holds.
                    RetroCommunicator.activate(login?.user, login?.password, login?.token, false) { ticketResponse, _ ->
                        ticketResponse?.let { response ->
                            if (response.isValidTicket()) {
                                // Error codes other than 0 and 954 are ignored.
                                when (response.error?.code) {
                                    0 -> {
                                        // A fresh Login is built from the ticket. The push token
                                        // is copied from the stored login because the ticket
                                        // fields read here hold none.
                                        val loginResponse = Login()
                                        // A missing ticket yields an invalid login rather than
                                        // null.
                                        loginResponse.valid = response.ticket?.valid ?: false
                                        loginResponse.validFrom = response.ticket?.validFrom?.toRealmInstant()
                                        loginResponse.password = response.ticket?.password
                                        loginResponse.validTo = response.ticket?.validTo?.toRealmInstant()
                                        loginResponse.authKey = response.ticket?.authKey
                                        loginResponse.user = response.ticket?.user
                                        loginResponse.token = login?.token
                                        // The save and the report run in separate launches with no
                                        // ordering between them. The report uses the in-memory
                                        // loginResponse, so it does not wait for the save.
                                        scope.launch {
                                            LoginRepository.saveLogin(loginResponse)
                                        }
                                        response.ticket?.parameters?.let { parameters ->
                                            if (parameters.isNotEmpty()) {
                                                scope.launch {
                                                    ZooParamReport.reportParams(parameters, loginResponse)
                                                }
                                            }
                                        }
                                    }
                                    // No new login is built here. Parameters are reported against
                                    // the login read at this moment, and nothing is reported when
                                    // none is stored or the list is empty.
                                    954 -> {
                                        val currentLogin = LoginRepository.getLogin()
                                        response.ticket?.parameters?.let { parameters ->
                                            if (parameters.isNotEmpty()) {
                                                if (currentLogin != null) {
                                                    scope.launch {
                                                        ZooParamReport.reportParams(parameters, currentLogin)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                "fetchrealm" -> {
                    OneDriveCommunicator.uploadRealmFile(applicationContext)
                }
                "logout" -> {
                    // The clear runs asynchronously while the login screen is started at once, so
                    // the screen may open before the stored login is gone.
                    scope.launch {
                        LoginRepository.clearLogin()
                    }
                    Intent(this, LoginActivity::class.java).also { intent ->
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                    }
                }
                "areyoustillthere" -> Timber.d("Keep alive")
                else -> showNotification()
            }
        } ?: showNotification()
    }

    /**
     * Builds the support chat notification on the CHAT_RECEIVED channel. That channel is created
     * on Android O and later, where channels are required. Every chat uses CHAT_ID, so a new
     * message replaces the previous chat notification.
     */
    private fun showFreshChat(chatMessage: String) {

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val resultIntent = Intent(this, OverviewV2Activity::class.java)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHAT_RECEIVED, "InstaCert Support", NotificationManager.IMPORTANCE_DEFAULT)
            channel.description = "This is the InstaCert support chat."
            notificationManager.createNotificationChannel(channel)
        }

        val mBuilder = NotificationCompat.Builder(this, CHAT_RECEIVED)
            .setSmallIcon(R.drawable.ic_baseline_message_24)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(chatMessage)
            .setDefaults(Notification.DEFAULT_VIBRATE)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSound(defaultSoundUri)
            .setChannelId(CHAT_RECEIVED)
            .setGroup("SUPPORT_CHAT")
            .setAutoCancel(true)

        // A tap opens OverviewV2Activity on top of its declared parent stack. Request code 0 with
        // FLAG_UPDATE_CURRENT reuses and updates one pending intent across calls.
        val stackBuilder = TaskStackBuilder.create(this)
        stackBuilder.addParentStack(OverviewV2Activity::class.java)
        stackBuilder.addNextIntent(resultIntent)
        mBuilder.setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))

        notificationManager.notify(
            CHAT_ID,
            mBuilder.build()
        )
    }

    /**
     * Posts the generic "new data" notification and then broadcasts ORDERS_RECEIVED so that
     * running receivers can react. The fixed NOTIFICATION_ID makes each call replace the earlier
     * one.
     */
    private fun showNotification() {

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val mBuilder = NotificationCompat.Builder(this, "firebase_channel")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.notification_new_data))
            .setDefaults(Notification.DEFAULT_VIBRATE)
            .setSound(defaultSoundUri)
            .setAutoCancel(true)

        val resultIntent = Intent(this, OverviewV2Activity::class.java)
        val stackBuilder = TaskStackBuilder.create(this)
        stackBuilder.addParentStack(OverviewV2Activity::class.java)
        stackBuilder.addNextIntent(resultIntent)

        // Tapping opens OverviewV2Activity directly, with no back stack. FLAG_IMMUTABLE is
        // required for pending intents on newer Android versions.
        mBuilder.setContentIntent(
            PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        )

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel the manifest names as the default one for push messages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not reset it, so calling this on
            // every notification keeps the user's channel settings.
            val channel = NotificationChannel("firebase_channel", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }
        notificationManager.notify(
            NOTIFICATION_ID,
            mBuilder.build()
        )

        // The intent carries only an action and no target, so any receiver registered for
        // ORDERS_RECEIVED may get it.
        Intent().apply {
            action = ORDERS_RECEIVED
            sendBroadcast(this)
        }
    }

    /**
     * The two notification ids differ, so a chat notification and a data notification can be shown
     * side by side without replacing each other. ORDERS_RECEIVED is the broadcast action, and
     * CHAT_RECEIVED doubles as the chat channel id.
     */
    companion object {
        const val NOTIFICATION_ID = 1337
        const val CHAT_ID = 91231
        const val ORDERS_RECEIVED = "NEW_ORDERS"
        const val CHAT_RECEIVED = "NEW_CHAT"
    }
}
