/*
 * Drives AntelopeProvider as a host app would. The provider is registered under
 * StubServer.AUTHORITY, the stub server issues a ticket, and the ticket's fields are packed into a
 * login JSON inserted at the login path. After each insert, update and delete the test checks
 * three things: the LoginActivity component's enabled state, the login read back through query or
 * LoginRepository, and, once the host login is in use, a Timber warning reaching the stub's
 * logging endpoint. The steps share one test because each depends on the login the previous one
 * left.
 */
package be.jaltetec.antelope.db.contentprovider

import android.app.Application
import android.content.ComponentName
import android.content.ContentValues
import android.content.pm.PackageManager
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import be.jaltetec.antelope.StubServer
import be.jaltetec.antelope.awaitUntil
import be.jaltetec.antelope.login.LoginActivity
import be.jaltetec.antelope.login.LoginRepository
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

/** The host app logs the technician in through the provider; the app then works with that login. */
@RunWith(RobolectricTestRunner::class)
class AntelopeProviderTest {

    private val context: Application get() = ApplicationProvider.getApplicationContext()
    private fun uri(path: String) = Uri.parse("content://${StubServer.AUTHORITY}/$path")
    private fun launcherState() =
        context.packageManager.getComponentEnabledSetting(ComponentName(context, LoginActivity::class.java))

    @Test
    fun hostAppLogsInAndOut() {
        Robolectric.setupContentProvider(AntelopeProvider::class.java, StubServer.AUTHORITY)
        StubServer().use { stub ->
            stub.pointAppAt(context)
            // The host app has its own ticket from the server and hands it over.
            val ticket = JsonParser.parseString(
                stub.post("api/Client/Activate?clientId=39012&password=heating&firebaseId=host&newLogin=true")
            ).asJsonObject["Ticket"].asJsonObject
            // Valid is copied without quotes, so it keeps the JSON type the server sent, while
            // AuthKey, From and To are copied as strings.
            val login = """{"User":"39012","Password":"heating","AuthKey":"${ticket["AuthKey"].asString}",
                "valid":${ticket["Valid"]},"validFrom":"${ticket["From"].asString}","validTo":"${ticket["To"].asString}"}"""
            // With value true in the ContentValues, LoginActivity is expected to be disabled after
            // the insert.
            context.contentResolver.insert(uri("login"), ContentValues().apply {
                put("jsonObject", login); put("value", true)
            })
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, launcherState())

            // Column 1 is jsonObject, the second requested column; moveToFirst assumes the query
            // returned at least one row.
            context.contentResolver.query(uri("login"), arrayOf("id", "jsonObject"), null, null, null)!!.use {
                it.moveToFirst()
                assertEquals("39012", JsonParser.parseString(it.getString(1)).asJsonObject["User"].asString)
            }

            // The app's calls now go out with that login: a warning reaches DeliverLogging.
            Timber.w("reported through the host login")
            // awaitUntil allows for the warning being delivered asynchronously.
            awaitUntil { stub.received("logging").contains("reported through the host login") }

            // The update with value false re-enables LoginActivity yet keeps the stored login and
            // its dates valid.
            context.contentResolver.update(uri("login"), ContentValues().apply {
                put("jsonObject", login); put("value", false)
            }, null, null)
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, launcherState())
            assertTrue(LoginRepository.getLogin()!!.isValidLogin()) // the update kept the dates

            // The login is inserted again so delete has one row to remove; the count of 1 and the
            // null repository login confirm it, and LoginActivity stays enabled afterwards.
            context.contentResolver.insert(uri("login"), ContentValues().apply {
                put("jsonObject", login); put("value", true)
            })
            assertEquals(1, context.contentResolver.delete(uri("login"), null, null))
            assertEquals(null, LoginRepository.getLogin())
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, launcherState())
        }
    }
}
