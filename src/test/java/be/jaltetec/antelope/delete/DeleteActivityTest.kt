package be.jaltetec.antelope.delete

import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.R
import be.jaltetec.antelope.order.Order
import be.jaltetec.antelope.utils.extensions.orderModel
import be.jaltetec.antelope.utils.extensions.overviewModel
import io.realm.kotlin.Realm
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeleteActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<DeleteActivity>()

    private fun open(realm: Realm) = realm.overviewModel().getUncompletedV2().find()

    @Test
    fun swipingDeletesTheOrderAndUndoBringsItBack() {
        // With the test clock auto-advancing from the start, Compose never reports idle before the
        // first list arrives; frames are stepped by hand until the row is shown.
        rule.mainClock.autoAdvance = false
        val realm = DefaultRealmProvider().openRealm()
        val name = "Maes${System.nanoTime()}"
        runBlocking { realm.orderModel().save(Order.generateBlanco(name, 1000, "Brussel", "Nieuwstraat", "12", "", "", "", 1, null)) }
        val row = "$name - Nieuwstraat 12"
        val until = System.currentTimeMillis() + 10_000
        while (rule.onAllNodesWithText(row).fetchSemanticsNodes(atLeastOneRootRequired = false).isEmpty()) {
            check(System.currentTimeMillis() < until) { "row $row not shown" }
            rule.mainClock.advanceTimeByFrame()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        rule.mainClock.autoAdvance = true

        rule.onNodeWithText(row).performTouchInput { swipeLeft(startX = right, endX = right - 2000f) }
        val undo = rule.activity.getString(R.string.action_undo)
        rule.waitUntil(10_000) { rule.onAllNodesWithText(undo).fetchSemanticsNodes().isNotEmpty() }
        rule.waitUntil(10_000) { open(realm).none { it.column2row1 == row } }

        rule.onNodeWithText(undo).performClick()
        rule.waitUntil(10_000) { open(realm).any { it.column2row1 == row } }
    }
}
