/*
 * Checks that an uncaught crash on a background thread and a Timber error both reach the stub
 * server's logging record, while a Timber debug line does not. The order of steps matters: the
 * provider is registered, the app is pointed at the stub, the account is activated for a fresh
 * AuthKey, and that login is stored before anything is logged.
 */
package be.jaltetec.antelope

import android.app.Application
import android.content.ContentValues
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import be.jaltetec.antelope.db.contentprovider.AntelopeProvider
import com.google.gson.JsonParser
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

/** Crash and log reporting: the Application's crash handler and its Timber tree reach DeliverLogging. */
@RunWith(RobolectricTestRunner::class)
class AntelopeApplicationTest {

    @Test
    fun crashesAndErrorsAreReported() {
        val context: Application = ApplicationProvider.getApplicationContext()
        // The provider has to be registered before pointAppAt and the login insert, because both
        // go through its content URIs.
        Robolectric.setupContentProvider(AntelopeProvider::class.java, StubServer.AUTHORITY)
        StubServer().use { stub ->
            stub.pointAppAt(context)
            val key = JsonParser.parseString(
                stub.post("api/Client/Activate?clientId=39012&password=heating&firebaseId=fb&newLogin=true")
            ).asJsonObject["Ticket"].asJsonObject["AuthKey"].asString
            context.contentResolver.insert(Uri.parse("content://${StubServer.AUTHORITY}/login"), ContentValues().apply {
                put("jsonObject", """{"User":"39012","Password":"heating","AuthKey":"$key"}"""); put("value", false)
            })

            Timber.e(IllegalArgumentException("bad value"), "an error")
            Timber.d("a debug line stays local")
            // join makes sure the crash has happened before the polling below starts.
            Thread { throw IllegalStateException("a crash") }.apply { start(); join() }

            awaitUntil { stub.received("logging").contains("a crash") && stub.received("logging").contains("an error") }
            check("a debug line" !in stub.received("logging"))
        }
    }
}
