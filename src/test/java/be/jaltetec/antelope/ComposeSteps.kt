package be.jaltetec.antelope

import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import org.robolectric.Shadows.shadowOf

/**
 * Steps the paused Compose clock and the main looper frame by frame until [done] holds. Screens
 * that show a running animation (a progress indicator, a snackbar) never report idle to a clock
 * that advances by itself, so the tests pause it and step it by hand. The clock stays paused: a
 * touch for a pointerInput handler, a scroll or text input needs `mainClock.autoAdvance = true` first.
 * Each step also hands on state written outside a composition (a dialog's listener, a device's callback), as
 * Compose's process-wide notifier would on a device: under Robolectric an earlier test can leave it stalled.
 */
fun ComposeTestRule.stepUntil(what: String, timeoutMillis: Long = 20_000, done: () -> Boolean) {
    mainClock.autoAdvance = false
    val until = System.currentTimeMillis() + timeoutMillis
    while (!done()) {
        check(System.currentTimeMillis() < until) { "$what: not reached in $timeoutMillis ms" }
        Snapshot.sendApplyNotifications()
        mainClock.advanceTimeByFrame()
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** True when a node with [text] is on screen now; does not wait. */
fun ComposeTestRule.shows(text: String, substring: Boolean = false) =
    onAllNodesWithText(text, substring = substring).fetchSemanticsNodes(atLeastOneRootRequired = false).isNotEmpty()
