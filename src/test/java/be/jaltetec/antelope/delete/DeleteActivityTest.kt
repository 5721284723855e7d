/*
 * Compose tests of DeleteActivity's list of uncompleted orders, read through
 * overviewModel().getUncompletedV2() on the default Realm. Each test first deletes every open
 * order so that its own order, named with System.nanoTime(), is the only row, then swipes that row
 * left. The first expects the order to be deleted with undo offered, and undo to bring it back.
 * The second removes the Order while its Overview row remains, expects the row to stay listed
 * after the swipe, and deletes that Overview in finally.
 */
package be.jaltetec.antelope.delete

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.R
import be.jaltetec.antelope.order.Order
import be.jaltetec.antelope.overview.Overview
import be.jaltetec.antelope.shows
import be.jaltetec.antelope.stepUntil
import be.jaltetec.antelope.utils.extensions.orderModel
import be.jaltetec.antelope.utils.extensions.overviewModel
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeleteActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<DeleteActivity>()

    /**
     * The Overview rows returned here are matched by column2row1, which the tests expect to equal
     * the row text "name - street number".
     */
    private fun open(realm: Realm) = realm.overviewModel().getUncompletedV2().find()

    @Test
    fun swipingDeletesTheOrderAndUndoBringsItBack() {
        val realm = DefaultRealmProvider().openRealm()
        val name = "Maes${System.nanoTime()}"
        runBlocking {
            // Other tests leave open orders in the JVM's one Realm; the list only composes the rows
            // that fit on screen, so this order must be the only one.
            open(realm).map { it.orderId }.forEach { realm.orderModel().delete(it) }
            realm.orderModel().save(Order.generateBlanco(name, 1000, "Brussel", "Nieuwstraat", "12", "", "", "", 1, null))
        }
        val row = "$name - Nieuwstraat 12"
        rule.stepUntil("row shown") { rule.shows(row) }

        // The swipe starts at the row's right edge and ends 2000 px to its left, far past the
        // row's width.
        rule.onNodeWithText(row).performTouchInput { swipeLeft(startX = right, endX = right - 2000f) }
        val undo = rule.activity.getString(R.string.action_undo)
        rule.stepUntil("undo offered") { rule.shows(undo) }
        // Deletion is checked in the Realm, not on screen, while the undo is still offered.
        rule.stepUntil("order deleted") { open(realm).none { it.column2row1 == row } }

        rule.onNodeWithText(undo).performClick()
        rule.stepUntil("order back") { open(realm).any { it.column2row1 == row } }
    }

    @Test
    fun aRowWhoseOrderCannotBeReadComesBackAfterTheSwipe() {
        val realm = DefaultRealmProvider().openRealm()
        val name = "Peeters${System.nanoTime()}"
        val order = Order.generateBlanco(name, 1000, "Brussel", "Kerkstraat", "3", "", "", "", 1, null)
        runBlocking {
            open(realm).map { it.orderId }.forEach { realm.orderModel().delete(it) }
            realm.orderModel().save(order)
        }
        // The order is gone while its row is still listed.
        realm.writeBlocking { delete(query<Order>("id == $0", order.id).find()) }
        try {
            val row = "$name - Kerkstraat 3"
            rule.stepUntil("row shown") { rule.shows(row) }

            rule.onNodeWithText(row).performTouchInput { swipeLeft(startX = right, endX = right - 2000f) }
            var frames = 0
            // The counter lets 120 passes go by, giving the swipe and its handling frames to run
            // before the row is checked.
            rule.stepUntil("swipe handled") { ++frames > 120 }
            rule.onNodeWithText(row).assertIsDisplayed()
        } finally {
            // finally removes the leftover Overview so it does not appear as an open order in
            // other tests that use the same Realm.
            realm.writeBlocking { delete(query<Overview>("orderId == $0", order.id).find()) }
        }
    }
}
