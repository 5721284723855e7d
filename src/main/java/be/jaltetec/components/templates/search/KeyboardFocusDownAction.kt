/*
 * Keyboard action that moves focus to the next focusable element below through the given
 * FocusManager, ignoring the action scope it receives.
 */
package be.jaltetec.components.templates.search

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

internal class KeyboardFocusDownAction(private val focusManager: FocusManager) :
    (KeyboardActionScope) -> Unit {

    override fun invoke(keyboardActions: KeyboardActionScope) {
        focusManager.moveFocus(FocusDirection.Down)
    }
}
