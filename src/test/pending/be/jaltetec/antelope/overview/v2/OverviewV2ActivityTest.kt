package be.jaltetec.antelope.overview.v2

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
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
import be.jaltetec.antelope.utils.extensions.overviewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The overview's jobs, each from the start: log in on LoginActivity, then the screen it opens. */
@RunWith(RobolectricTestRunner::class)
class OverviewV2ActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Application get() = ApplicationProvider.getApplicationContext()
    private lateinit var stub: StubServer

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(AntelopeProvider::class.java, StubServer.AUTHORITY)
        context.contentResolver.delete(Uri.parse("content://${StubServer.AUTHORITY}/login"), null, null)
        stub = StubServer().also { it.pointAppAt(context) }
    }

    @After
    fun tearDown() = stub.close()

    /** Logs in on LoginActivity and opens the overview it starts. */
    private fun start(): ActivityScenario<OverviewV2Activity> {
        ActivityScenario.launch(LoginActivity::class.java)
        compose.onNodeWithTag("login-view-user").performTextInput("39012")
        compose.onNodeWithTag("login-view-password").performTextInput("heating")
        compose.onNodeWithTag("login-view-button").performClick()
        var next: Intent? = null
        compose.waitUntil(15_000) {
            next = shadowOf(context).nextStartedActivity?.takeIf { it.component?.className == OverviewV2Activity::class.java.name } ?: next
            next != null
        }
        return ActivityScenario.launch(next!!)
    }

    private fun waitForText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun open() = DefaultRealmProvider().openRealm().overviewModel().getUncompletedV2().find().map { it.column2row1 }

    private fun cube(file: String, action: Int, identifier: String, postal: String, row: String) {
        File(stub.data, "orders/39012").apply { mkdirs() }.resolve(file).writeText(
            """{"type":"icecube","Action":$action,"Identifier":"$identifier","OrderNr":7,
               "Display":{"Overview":{"K1R1":"$postal","K1R2":"Gent","K2R1":"$row","K2R2":"Nazicht"}},
               "Ice":{"InstallatieAdres":{"Naam":"Klant","Straat":"Veldstraat 7","Postcode":"$postal","Gemeente":"Gent"}}}"""
        )
    }

    @Test
    fun refreshImportsTheServersOrdersDeletesAction2AndRefusesForeignPostalCodes() {
        runBlocking {
            OrderRepository.save(Order().apply {
                identifier = "ORD-3"
                overview = Overview().apply { column2row1 = "To be deleted" }
            })
        }
        cube("1.json", 1, "ORD-1", "9000", "Peeters - Veldstraat 7")
        cube("2.json", 1, "ORD-2", "950", "Abroad - Veldstraat 7")
        cube("3.json", 2, "ORD-3", "9000", "To be deleted")

        start().onActivity { it.vm.onRefresh() }

        waitForText("Peeters - Veldstraat 7")
        compose.waitUntil(15_000) { stub.received("status").isNotEmpty() }
        assertEquals(listOf("Peeters - Veldstraat 7"), open())
        val status = stub.received("status")
        // added (10), deleted (20), refused postal code (13: handed out again)
        listOf("\"ResultCode\": 10", "\"ResultCode\": 20", "\"ResultCode\": 13").forEach { assertTrue(status, status.contains(it)) }
    }

    @Test
    fun theDialogCreatesABlankOrderAndTheListOpensItsCertificate() {
        val scenario = start()
        compose.onNodeWithContentDescription(context.getString(R.string.blanco_title)).performClick()
        compose.onNodeWithText(context.getString(R.string.name)).performTextInput("Peeters")
        compose.onNodeWithText(context.getString(R.string.postal_code)).performTextInput("9000")
        compose.onNodeWithText(context.getString(R.string.city)).performTextInput("Gent")
        compose.onNodeWithText(context.getString(R.string.street)).performTextInput("Veldstraat")
        compose.onNodeWithText("Nr").performTextInput("7")
        compose.onNodeWithText(context.getString(android.R.string.ok)).performClick()
        waitForText("Peeters - Veldstraat 7")

        compose.onNodeWithText("Peeters - Veldstraat 7").performClick()
        scenario.onActivity {
            val started = shadowOf(it).nextStartedActivity
            assertEquals(CertificateActivity::class.java.name, started.component?.className)
            val id = DefaultRealmProvider().openRealm().overviewModel().getUncompletedV2().find().single().orderId
            assertEquals(id, started.getLongExtra("ORDER_ID", -1))
        }
    }

    private fun publish(code: Int, mandatory: Boolean) {
        val accounts = File(stub.data, "accounts.json")
        accounts.writeText(accounts.readText().replace(Regex("\"VersionCode\": *\\d+, *\"VersionName\": *\"[^\"]*\", *\"Mandatory\": *\\w+"),
            "\"VersionCode\": $code, \"VersionName\": \"9.9.9\", \"Mandatory\": $mandatory"))
    }

    @Test
    fun aNewerMandatoryVersionBlocksTheOverview() {
        publish(216, true)
        start()
        waitForText("Antelope 9.9.9")
        // no way past it: no cancel button
        assertTrue(compose.onAllNodesWithText(context.getString(android.R.string.cancel)).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun theSameVersionShowsNothing() {
        publish(215, true)
        start()
        compose.waitUntil(15_000) { stub.received("version").isNotEmpty() }
        compose.waitForIdle()
        assertTrue(compose.onAllNodesWithText("Antelope 9.9.9").fetchSemanticsNodes().isEmpty())
    }
}
