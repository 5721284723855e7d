package be.jaltetec.antelope.firebase

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import be.jaltetec.antelope.RealmConfigurationProvider
import be.jaltetec.antelope.api.onedrive.OneDriveCommunicator
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.ServerSocket
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class FireBaseMessagingServiceTest {

    @Test
    fun otherActionPostsTheNotificationAndAnnouncesNewOrders() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        val service = Robolectric.setupService(FireBaseMessagingService::class.java)

        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").addData("action", "neworders").build())
        shadowOf(Looper.getMainLooper()).idle()

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).getNotification(FireBaseMessagingService.NOTIFICATION_ID)
        assertNotNull(notification)
        assertEquals("firebase_channel", notification.channelId)
        assertNotNull(manager.getNotificationChannel("firebase_channel"))
        assertTrue(shadowOf(app as android.app.Application).broadcastIntents.any { it.action == FireBaseMessagingService.ORDERS_RECEIVED })
    }

    @Test
    fun fetchrealmUploadsTheRealmFileToTheDrive() {
        val data = Files.createTempDirectory("stub-server").toFile()
        File("stubs/data/accounts.json").copyTo(File(data, "accounts.json"))
        val port = ServerSocket(0).use { it.localPort }
        val server = ProcessBuilder("python3", "stubs/server.py", "--port", "$port", "--data", data.path)
            .redirectErrorStream(true).start()
        try {
            server.inputStream.bufferedReader().readLine() // "stub server on ..."
            OneDriveCommunicator.tokenUrl = "http://127.0.0.1:$port/onedrive/"
            OneDriveCommunicator.driveUrl = "http://127.0.0.1:$port/onedrive/drive/"
            val service = Robolectric.setupService(FireBaseMessagingService::class.java)

            service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").addData("action", "fetchrealm").build())

            val uploaded = File(data, "received/onedrive").listFiles()!!.single()
            assertTrue(uploaded.name.endsWith(".realm"))
            assertTrue(uploaded.readBytes().contentEquals(File(RealmConfigurationProvider.realmConfig.path).readBytes()))
        } finally {
            server.destroy()
        }
    }
}
