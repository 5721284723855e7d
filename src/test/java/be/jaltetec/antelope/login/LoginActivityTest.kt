/*
 * Runs the login screen end to end against a stub server. Each test launches LoginActivity, types
 * into the fields found by their test tags, taps the button, and steps the Compose clock until the
 * expected result appears. setUp registers the app's content provider under the stub's authority
 * and deletes any stored login through its /login route, so every test starts logged out. It then
 * points the app at a fresh stub, which tearDown closes. Results are read from the started
 * activity, the latest toast, LoginRepository and the realm's parameters.
 */
package be.jaltetec.antelope.login

import android.app.Application
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.R
import be.jaltetec.antelope.StubServer
import be.jaltetec.antelope.db.contentprovider.AntelopeProvider
import be.jaltetec.antelope.overview.v2.OverviewV2Activity
import be.jaltetec.antelope.shows
import be.jaltetec.antelope.stepUntil
import be.jaltetec.antelope.utils.extensions.paramModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    /**
     * The empty rule launches nothing itself; it finds whatever Compose content the scenario puts
     * on screen.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Application get() = ApplicationProvider.getApplicationContext()
    private lateinit var stub: StubServer

    @Before
    fun setUp() {
        // The provider is registered before the delete, so the resolver has a provider for the
        // authority to send the delete to.
        Robolectric.setupContentProvider(AntelopeProvider::class.java, StubServer.AUTHORITY)
        context.contentResolver.delete(Uri.parse("content://${StubServer.AUTHORITY}/login"), null, null)
        stub = StubServer().also { it.pointAppAt(context) }
    }

    @After
    fun tearDown() = stub.close()

    /**
     * Returns the scenario so each caller closes it with use after its check; the click only
     * starts the login, and the result arrives later.
     */
    private fun logIn(user: String, password: String): ActivityScenario<LoginActivity> =
        ActivityScenario.launch(LoginActivity::class.java).also {
            // Waits for the "Login" text, because the tagged fields exist only once the screen has
            // composed.
            compose.stepUntil("login shown") { compose.shows("Login") }
            compose.onNodeWithTag("login-view-user").performTextInput(user)
            compose.onNodeWithTag("login-view-password").performTextInput(password)
            compose.onNodeWithTag("login-view-button").performClick()
        }

    /**
     * Peeking keeps the intent queued, so this check can be polled repeatedly inside stepUntil.
     */
    private fun startedOverview() =
        shadowOf(context).peekNextStartedActivity()?.component?.className == OverviewV2Activity::class.java.name

    /**
     * False while no toast has been shown, since null never equals the message.
     */
    private fun wrongShown() = ShadowToast.getTextOfLatestToast() == context.getString(R.string.login_error_wrong)

    @Test
    fun goodLoginActivatesStoresLoginAndParametersAndOpensOverview() {
        logIn("39012", "heating").use { compose.stepUntil("overview started") { startedOverview() } }

        val login = LoginRepository.login!!
        assertEquals("39012", login.user)
        assertTrue(login.isValidLogin())
        // The ticket's parameters are stored (18: the server's own address) and reported back.
        val realm = DefaultRealmProvider().openRealm()
        // The value of parameter 10 comes from the stub's ticket for this account.
        assertEquals("1", realm.paramModel().getParameter(10)?.value)
        assertEquals(stub.url, realm.paramModel().getParameter(18)?.value)
        compose.stepUntil("parameters reported") { stub.received("data").contains("paramreport") }
    }

    @Test
    fun wrongPasswordShowsItsMessage() {
        logIn("39012", "wrong").use { compose.stepUntil("message shown") { wrongShown() } }
        assertNull(LoginRepository.login)
    }

    @Test
    fun accountActiveElsewhereAsksToContinue() {
        // Activating the account first from another firebaseId makes it count as active elsewhere,
        // which is what brings up the continue question.
        stub.post("api/Client/Activate?clientId=39012&password=heating&firebaseId=other-device&newLogin=true")
        val continueText = context.getString(R.string.all_continue)
        logIn("39012", "heating").use {
            compose.stepUntil("continue asked") { compose.shows(continueText) }
            compose.onNodeWithText(continueText).performClick()
            compose.stepUntil("overview started") { startedOverview() }
        }
        assertTrue(LoginRepository.login!!.isValidLogin())
    }

    @Test
    fun expiredOrInactiveTicketIsRefused() {
        // Both refused accounts go through the same check: no stored login and no overview
        // started.
        for ((user, password) in listOf("39013" to "expired", "39014" to "inactive")) {
            logIn(user, password).use {
                compose.stepUntil("$user refused") { wrongShown() }
                // Clearing the toast keeps the first account's message from satisfying the second
                // account's wait.
                ShadowToast.reset()
                assertNull(LoginRepository.login)
                assertFalse(startedOverview())
            }
        }
    }
}
