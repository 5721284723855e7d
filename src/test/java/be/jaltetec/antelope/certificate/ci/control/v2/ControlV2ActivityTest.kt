package be.jaltetec.antelope.certificate.ci.control.v2

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.Certification
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.order.Order
import be.jaltetec.antelope.order.OrderRepository
import be.jaltetec.antelope.stepUntil
import io.realm.kotlin.ext.realmListOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ControlV2ActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val context: Application get() = ApplicationProvider.getApplicationContext()

    @Test
    fun theBrusselsInfoButtonHandsThePdfToAViewer() {
        val id = runBlocking {
            OrderRepository.save(Order().apply {
                certification = Certification().apply { gewest = "B"; typeControle = 1; ketels = realmListOf(Boiler(1)) }
            })
        }
        ActivityScenario.launch<ControlV2Activity>(Intent(context, ControlV2Activity::class.java).putExtra("ORDER_ID", id))
        rule.stepUntil("info shown") {
            runCatching { rule.onNodeWithContentDescription(context.getString(R.string.action_info)).assertExists() }.isSuccess
        }
        rule.onNodeWithContentDescription(context.getString(R.string.action_info)).performClick()

        var viewer: Intent? = null
        rule.stepUntil("viewer started") { shadowOf(context).nextStartedActivity?.also { viewer = it } != null }
        val intent = viewer!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/pdf", intent.type)
        assertEquals("be.jaltetec.antelope.provider", intent.data?.authority)
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // the file behind the FileProvider's uri (its cache path) is the bundled PDF
        val bytes = java.io.File(context.cacheDir, intent.data!!.lastPathSegment!!).readBytes()
        val raw = context.resources.openRawResource(R.raw.brussels_info).use { it.readBytes() }
        assertTrue(bytes.contentEquals(raw))
    }
}
