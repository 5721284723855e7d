/*
 * Drives the push-message service under Robolectric by handing it built messages whose only data
 * entry, "action", selects what it does. Each test then checks the visible outcome: the posted
 * notification and broadcasts, files the stub server received, realm contents, the stored login,
 * or the activity started next. Tests that reach the network first call loggedInAt, which points
 * the parameters at the stub and stores a login. Work the service finishes off the calling thread
 * is polled with awaitUntil rather than asserted at once.
 */
package be.jaltetec.antelope.firebase

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.RealmConfigurationProvider
import be.jaltetec.antelope.StubServer
import be.jaltetec.antelope.api.onedrive.OneDriveCommunicator
import be.jaltetec.antelope.awaitUntil
import be.jaltetec.antelope.login.Login
import be.jaltetec.antelope.login.LoginActivity
import be.jaltetec.antelope.login.LoginRepository
import be.jaltetec.antelope.order.Order
import be.jaltetec.antelope.parameter.Parameter
import be.jaltetec.antelope.utils.extensions.orderModel
import be.jaltetec.antelope.utils.extensions.paramModel
import be.jaltetec.antelope.utils.extensions.techModel
import com.google.firebase.messaging.RemoteMessage
import io.realm.kotlin.ext.query
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FireBaseMessagingServiceTest {

    /**
     * shadowOf(app) exposes the activities started and broadcasts sent through this application
     * context, which the assertions read.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * setupService creates the service and runs its creation, so onMessageReceived and onNewToken
     * can be called directly, as the platform would call them.
     */
    private val service = Robolectric.setupService(FireBaseMessagingService::class.java)

    /**
     * The destination passed to the builder is fixed; the tests vary only the action value.
     */
    private fun push(action: String) =
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").addData("action", action).build())

    /** The stub's account 39012 as the stored login, the app's API pointed at the stub. */
    private fun loggedInAt(stub: StubServer) = runBlocking {
        // Both API_URL and OCTOPUS_URL are set to the stub's URL, so whichever one the service
        // reads sends its requests to the stub.
        DefaultRealmProvider().openRealm().paramModel()
            .save(listOf(Parameter(Parameter.API_URL.toLong(), stub.url), Parameter(Parameter.OCTOPUS_URL.toLong(), stub.url)))
        // The token "fb-1" stored here is the value fetchticketKeepsThePushTokenOfTheLogin expects
        // to survive its round trip.
        LoginRepository.saveLogin(Login().apply { user = "39012"; password = "heating"; token = "fb-1" })
    }

    private fun assertLoginScreenStarted() {
        // nextStartedActivity removes the intent it returns, so a second call would see the
        // following start or null.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, started.component!!.className)
        // The whole flag set is compared, so any extra flag fails; NEW_TASK with CLEAR_TASK makes
        // the login screen the root of a fresh task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, started.flags)
    }

    @Test
    fun otherActionPostsTheNotificationAndAnnouncesNewOrders() {
        push("neworders")
        // Runs the work queued on the main thread before the notification manager is read.
        shadowOf(Looper.getMainLooper()).idle()

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).getNotification(FireBaseMessagingService.NOTIFICATION_ID)
        assertNotNull(notification)
        assertEquals("firebase_channel", notification.channelId)
        assertNotNull(manager.getNotificationChannel("firebase_channel"))
        // Passes if any broadcast sent during the test carried the ORDERS_RECEIVED action.
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == FireBaseMessagingService.ORDERS_RECEIVED })
    }

    @Test
    fun fetchrealmUploadsTheRealmFileToTheDrive() {
        StubServer().use { stub ->
            OneDriveCommunicator.tokenUrl = "${stub.url}onedrive/"
            OneDriveCommunicator.driveUrl = "${stub.url}onedrive/drive/"

            push("fetchrealm")

            // Nothing is awaited, so the upload must be done when push returns; single() fails on
            // zero files or on more than one.
            val uploaded = File(stub.data, "received/onedrive").listFiles()!!.single()
            assertTrue(uploaded.name.endsWith(".realm"))
            assertTrue(uploaded.readBytes().contentEquals(File(RealmConfigurationProvider.realmConfig.path).readBytes()))
        }
    }

    @Test
    fun clearallWipesTheDatabaseAndOpensTheLogin() {
        val realm = DefaultRealmProvider().openRealm()
        // One order is saved first, so a count of zero afterwards shows a wipe and not an empty
        // start.
        runBlocking { realm.orderModel().save(Order.generateBlanco("Peeters", 1000, "Brussel", "Kerkstraat", "1", "", "", "", 1, null)) }

        push("clearall")

        // peekNextStartedActivity leaves the intent queued, so assertLoginScreenStarted can still
        // take it afterwards.
        awaitUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(0L, realm.query<Order>().count().find())
        assertLoginScreenStarted()
        realm.close()
    }

    @Test
    fun logoutForgetsTheLoginAndOpensTheLogin() {
        runBlocking { LoginRepository.saveLogin(Login().apply { user = "39012"; password = "heating" }) }

        push("logout")

        // The login screen is checked at once, while the removal of the login is only awaited.
        assertLoginScreenStarted()
        awaitUntil { LoginRepository.getLogin() == null }
    }

    @Test
    fun refreshTechStoresTheTechnicianOfTheLogin() {
        StubServer().use { stub ->
            loggedInAt(stub)

            push("refreshTech")

            val realm = DefaultRealmProvider().openRealm()
            // Waits for the name the stub returns for account 39012 before the second technician
            // field is read.
            awaitUntil { realm.techModel().getTechnician()?.name == "Jan Peeters" }
            assertEquals("V-0451", realm.techModel().getTechnician()!!.approvalFlandersG1)
            realm.close()
        }
    }

    @Test
    fun fetchparametersActivatesAgainAndReportsTheTicketParameters() {
        StubServer().use { stub ->
            loggedInAt(stub)

            push("fetchparameters")

            val realm = DefaultRealmProvider().openRealm()
            awaitUntil { stub.received("data").contains("paramreport") }
            assertEquals("admin", realm.paramModel().getParameter(15)?.value)
            // The server's state must contain the authKey the activation gave the stored login;
            // the !! fails the test if no key was set.
            assertTrue(File(stub.data, "state.json").readText().contains(LoginRepository.getLogin()!!.authKey!!))
            realm.close()
        }
    }

    @Test
    fun aNewTokenActivatesTheLoginWithIt() {
        StubServer().use { stub ->
            loggedInAt(stub)

            service.onNewToken("fb-2")

            awaitUntil { LoginRepository.getLogin()?.token == "fb-2" }
            // takeIf guards the read, because the state file may not exist until the activation is
            // written.
            awaitUntil { File(stub.data, "state.json").takeIf { it.exists() }?.readText()?.contains("\"fb-2\"") == true }
        }
    }

    @Test
    fun fetchticketKeepsThePushTokenOfTheLogin() {
        StubServer().use { stub ->
            loggedInAt(stub)

            push("fetchticket")

            // Only once an authKey shows the round trip has finished is the token compared, so a
            // token rewritten during it would be caught.
            awaitUntil { LoginRepository.getLogin()?.authKey != null }
            assertEquals("fb-1", LoginRepository.getLogin()!!.token)
        }
    }
}
