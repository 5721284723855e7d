/*
 * Exercises the order overview screen against a stub server, reaching it the way the app does.
 * setUp stores a valid login through the content provider. start launches LoginActivity, takes the
 * activity it forwards to, checks that it is the overview and launches that intent. Each test adds
 * a nanoTime tag to its row texts and identifiers, so rows left in the realm by other tests cannot
 * satisfy its checks. Results are read from the Compose tree, the realm's uncompleted orders,
 * started intents, and what the stub received on its named routes, with stepUntil polling wherever
 * work runs asynchronously.
 */
package be.jaltetec.antelope.overview.v2

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.R
import be.jaltetec.antelope.StubServer
import be.jaltetec.antelope.certificate.CertificateActivity
import be.jaltetec.antelope.db.contentprovider.AntelopeProvider
import be.jaltetec.antelope.login.LoginActivity
import be.jaltetec.antelope.order.Order
import be.jaltetec.antelope.order.OrderRepository
import be.jaltetec.antelope.overview.Overview
import be.jaltetec.antelope.shows
import be.jaltetec.antelope.stepUntil
import be.jaltetec.antelope.technician.Technician
import be.jaltetec.antelope.technician.TechnicianRepository
import be.jaltetec.antelope.utils.extensions.overviewModel
import com.freshchat.consumer.sdk.Freshchat
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.io.File

/** The overview's jobs, from the start: a stored valid login, the launcher, then the screen it opens. */
@RunWith(RobolectricTestRunner::class)
class OverviewV2ActivityTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    private val context: Application get() = ApplicationProvider.getApplicationContext()
    private lateinit var stub: StubServer
    /**
     * Computed once per test instance and appended to every name and identifier the test creates.
     */
    private val tag = System.nanoTime().toString()

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(AntelopeProvider::class.java, StubServer.AUTHORITY)
        stub = StubServer().also { it.pointAppAt(context) }
        // The login a good sign-in leaves, stored through the provider's /login route.
        stub.storeLogin(context)
    }

    @After
    fun tearDown() = stub.close()

    /** The launcher sees the valid login and opens the overview. */
    private fun start(): ActivityScenario<OverviewV2Activity> {
        // With a valid login stored, LoginActivity starts the overview; nextStartedActivity takes
        // that intent off the queue.
        ActivityScenario.launch(LoginActivity::class.java)
        val next: Intent = shadowOf(context).nextStartedActivity
        assertEquals(OverviewV2Activity::class.java.name, next.component?.className)
        return ActivityScenario.launch(next)
    }

    /**
     * Opens a realm on every call, so a stepUntil lambda reads the stored orders again on each
     * attempt.
     */
    private fun open() = DefaultRealmProvider().openRealm().overviewModel().getUncompletedV2().find()

    private fun row(text: String) = rule.stepUntil("row $text") { rule.shows(text) }

    @Test
    fun theListShowsTheOpenCertificatesAndATapOpensOne() {
        val row = "Peeters $tag"
        // save returns the new order's id, which the certificate intent must carry back as its
        // ORDER_ID extra.
        val id = runBlocking { OrderRepository.save(Order().apply { overview = Overview().apply { column2row1 = row } }) }
        val scenario = start()
        row(row)

        rule.onNodeWithText(row).performClick()
        scenario.onActivity {
            // The certificate screen is started from the overview activity, so that activity's
            // shadow holds the intent.
            val started = shadowOf(it).nextStartedActivity
            assertEquals(CertificateActivity::class.java.name, started.component?.className)
            // The default of -1 makes a missing extra fail the comparison.
            assertEquals(id, started.getLongExtra("ORDER_ID", -1))
        }
    }

    private fun cube(file: String, action: Int, identifier: String, postal: String, row: String) {
        // Writes one order file into the stub's folder for account 39012, which a refresh then
        // delivers; Action picks add or delete, Identifier matches an order, and the postal code
        // goes into both the overview and the address.
        File(stub.data, "orders/39012").apply { mkdirs() }.resolve(file).writeText(
            """{"type":"icecube","Action":$action,"Identifier":"$identifier","OrderNr":7,
               "Display":{"Overview":{"K1R1":"$postal","K1R2":"Gent","K2R1":"$row","K2R2":"Nazicht"}},
               "Ice":{"InstallatieAdres":{"Naam":"Klant","Straat":"Veldstraat 7","Postcode":"$postal","Gemeente":"Gent"}}}"""
        )
    }

    @Test
    fun refreshImportsTheServersOrdersDeletesAction2AndRefusesForeignPostalCodes() {
        val (added, abroad, gone) = listOf("Added", "Abroad", "Gone").map { "$it $tag" }
        // This stored order's identifier matches the Action 2 file below, which is meant to remove
        // it.
        runBlocking { OrderRepository.save(Order().apply { identifier = "D-$tag"; overview = Overview().apply { column2row1 = gone } }) }
        cube("1.json", 1, "A-$tag", "9000", added)
        // A three-digit postal code, which the test expects to be refused as foreign.
        cube("2.json", 1, "B-$tag", "950", abroad)
        cube("3.json", 2, "D-$tag", "9000", gone)

        start()
        // The pull-down gesture on the scrollable list starts the refresh.
        rule.onNode(hasScrollAction()).performTouchInput { swipeDown() } // pull the list down
        // The status report comes after the import is handled, so its arrival marks the point
        // where the realm can be checked.
        rule.stepUntil("status delivered") { stub.received("status").isNotEmpty() }

        val rows = open().map { it.column2row1 }
        assertTrue(added in rows)
        assertFalse(abroad in rows || gone in rows)
        // added (10), deleted (20), refused postal code (13: the server hands it out again)
        val status = stub.received("status")
        // Passing the whole status body as the message shows it in full when a code is missing.
        listOf("\"ResultCode\": 10", "\"ResultCode\": 20", "\"ResultCode\": 13").forEach { assertTrue(status, it in status) }
    }

    private fun type(label: String, text: String) = rule.onNodeWithText(label).performTextInput(text)

    @Test
    fun theFormCreatesABlankOrder() {
        start()
        // The blank-order form is opened through the button's content description.
        rule.onNodeWithContentDescription(context.getString(R.string.blanco_title)).performClick()
        type(context.getString(R.string.name), "Blanco$tag")
        type(context.getString(R.string.city), "Gent")
        type(context.getString(R.string.postal_code), "9000") // a known code fills in its city
        type(context.getString(R.string.street), "Veldstraat")
        type("Nr", "7")
        rule.onNodeWithText(context.getString(android.R.string.ok)).performClick()
        // checked in the realm: a row added above the rows in view may stay out of view
        rule.stepUntil("order stored") { open().any { it.column2row1 == "Blanco$tag - Veldstraat 7" && it.column1row1 == "9000" } }
        assertFalse(rule.shows(context.getString(R.string.street))) // the dialog closed
    }

    /** Portrait, tall enough to show the results below the form. */
    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    fun aFoundInstallationIsSentForACertificate() {
        val found = "Woning - Kerkstraat - 5"
        // Technician id 7 is stored so the certificate request can be checked for it.
        runBlocking { TechnicianRepository.saveTechnician(Technician().apply { id = 7 }) }
        start()
        rule.onNodeWithContentDescription(context.getString(R.string.blanco_title)).performClick()
        type(context.getString(R.string.postal_code), "9000")
        type("Nr", "5")
        // the dialog's own button row (the form's Search button below the fields is scrolled away)
        rule.onAllNodesWithText(context.getString(android.R.string.search_go)).onLast().performClick()
        row(found)

        rule.onNodeWithText(found).performClick()
        // Waits for the request on the instacert route, then parses its JSON body.
        rule.stepUntil("sent for a certificate") { stub.received("instacert").isNotEmpty() }
        val sent = JsonParser.parseString(stub.received("instacert")).asJsonObject
        assertEquals(7, sent["technician"].asInt)
        // The installations field is compared as its JSON text, so the array must hold exactly the
        // one installation found.
        assertEquals("[8801]", sent["installations"].toString())
        // Sending the request is expected to close the search dialog.
        rule.stepUntil("dialog closed") { !rule.shows(context.getString(android.R.string.search_go)) }
    }

    @Test
    fun theChatActionOpensAChatSetUpWithTheTechniciansLoginAndParameters() {
        start()
        rule.onNodeWithContentDescription("Chat").performClick()
        assertTrue(ShadowLog.getLogsForTag("Freshchat").isNotEmpty()) // the chat was asked for
        // The chat library's instance must carry the login's user as both first name and external
        // id.
        val chat = Freshchat.getInstance(context)
        assertEquals("39012", chat.user.firstName)
        assertEquals("39012", chat.externalId)
        assertEquals(stub.url, chat.userProperties["18"]) // this test's parameters, not an earlier set-up's
    }

    private fun publish(code: Int) {
        // The regex needs VersionCode, VersionName and Mandatory in that order, with optional
        // spaces; the replacement always sets version name 9.9.9 and mandatory true, so only the
        // code varies.
        val accounts = File(stub.data, "accounts.json")
        accounts.writeText(accounts.readText().replace(Regex("\"VersionCode\": *\\d+, *\"VersionName\": *\"[^\"]*\", *\"Mandatory\": *\\w+"),
            "\"VersionCode\": $code, \"VersionName\": \"9.9.9\", \"Mandatory\": true"))
    }

    @Test
    fun aNewerMandatoryVersionBlocksTheOverview() {
        // With 215 treated as the app's own version, as theSameVersionShowsNothing shows, 216
        // counts as newer.
        publish(216)
        start()
        // The version dialog's text is waited for like a list row.
        row("Antelope 9.9.9")
        // no way past it: no cancel button
        assertFalse(rule.shows(context.getString(android.R.string.cancel)))
    }

    @Test
    fun theSameVersionShowsNothing() {
        publish(215)
        start()
        rule.stepUntil("version asked") { stub.received("version").isNotEmpty() }
        // After the version request arrives, frames keep running so a dialog that was going to
        // appear has time to compose; a single check straight after the request could pass too
        // early.
        repeat(20) { rule.mainClock.advanceTimeByFrame(); shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertFalse(rule.shows("Antelope 9.9.9"))
    }
}
