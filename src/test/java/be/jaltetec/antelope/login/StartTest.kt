/*
 * Checks a first start the way Android performs it: the application must be the app's own class,
 * and with the login cleared, the package's launcher intent must name LoginActivity. Launching
 * that intent must then show the user, password and button fields, found by their test tags.
 */
package be.jaltetec.antelope.login

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.assertIsDisplayed
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.jaltetec.antelope.AntelopeApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app starts as Android starts it: the Application, then the launcher, the login screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun appStartsToTheLoginScreen() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertTrue(context is AntelopeApplication)
        runBlocking { LoginRepository.clearLogin() } // no login stored: a first start
        // The !! fails the test if the manifest declares no launcher activity for the package.
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(LoginActivity::class.java.name, launcher.component!!.className)

        // Launching the manifest's intent rather than the class tests the real entry point.
        ActivityScenario.launch<LoginActivity>(launcher)
        compose.onNodeWithTag("login-view-user").assertIsDisplayed()
        compose.onNodeWithTag("login-view-password").assertIsDisplayed()
        compose.onNodeWithTag("login-view-button").assertIsDisplayed()
    }
}
