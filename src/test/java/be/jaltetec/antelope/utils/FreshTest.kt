/*
 * Checks under Robolectric that Fresh.setupFreshChat pushes a client to the Freshchat SDK: the
 * test hands it a context, a client id and two Parameter rows, then reads the SDK instance for the
 * same context back.
 */
package be.jaltetec.antelope.utils

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import be.jaltetec.antelope.parameter.Parameter
import com.freshchat.consumer.sdk.Freshchat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FreshTest {

    @Test
    fun setupHandsTheClientAndItsParametersToTheChat() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        val parameters = listOf(
            Parameter().apply { parameterId = 18; value = "http://127.0.0.1/" },
            Parameter().apply { parameterId = 7; value = null },
        )

        Fresh.setupFreshChat(app, "client-1", parameters)

        val chat = Freshchat.getInstance(app)
        assertEquals("client-1", chat.user.firstName)
        assertEquals("client-1", chat.externalId)
        assertEquals("http://127.0.0.1/", chat.userProperties["18"])
        // A parameter whose value is null is expected under its id as an empty string, not left
        // out.
        assertEquals("", chat.userProperties["7"])
        assertEquals("INSTACERT", chat.userProperties["SOURCE"])
    }
}
